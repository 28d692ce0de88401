/*
 * Lets back-stack entries find their view-model store by entry id, and lets that store be cleared
 * once the entry is gone.
 */
package app.binding

import androidx.lifecycle.ViewModelStore

/**
 * Provider of a ViewModelStore per back-stack entry id.
 */
interface NavStore {
    fun getViewModelStore(backStackEntryId: String): ViewModelStore

    /** Clears and drops the store of an entry that left the back stack. */
    fun clear(backStackEntryId: String)
}
