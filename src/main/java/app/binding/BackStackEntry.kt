/*
 * Each entry gets a fresh random id unless one is passed, and its view models live in the store
 * that NavStore holds for that id.
 */
package app.binding

import android.os.Bundle
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import java.util.UUID

/**
 * One visit of a destination on the back stack. Its ViewModelStore is kept by the NavStore under
 * the entry's id.
 */
class BackStackEntry(
    @JvmField val destination: Destination,
    @JvmField val arguments: Bundle?,
    private val navStore: NavStore,
    @JvmField val id: String = UUID.randomUUID().toString()
) : ViewModelStoreOwner {
    /**
     * The store is fetched from NavStore on every access and never cached here.
     */
    override val viewModelStore: ViewModelStore
        get() = navStore.getViewModelStore(id)
}
