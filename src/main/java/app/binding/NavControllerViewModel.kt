/*
 * Keeps one ViewModelStore per back-stack entry id. A store is created on the first request for an
 * id and cleared when that id is cleared or when this view model is cleared.
 */
package app.binding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import androidx.work.s_2

class NavControllerViewModel : ViewModel(), NavStore {
    @JvmField
    val stores: LinkedHashMap<String, ViewModelStore> = LinkedHashMap()

    override fun getViewModelStore(backStackEntryId: String): ViewModelStore =
        stores.getOrPut(backStackEntryId) { ViewModelStore() }

    override fun clear(backStackEntryId: String) {
        // remove returns null for an id with no store, so clearing an unknown id does nothing.
        stores.remove(backStackEntryId)?.clear()
    }

    override fun onCleared() {
        stores.values.forEach { store ->
            store.clear()
        }
        stores.clear()
    }

    override fun toString(): String {
        val sb = StringBuilder("NavControllerViewModel{")
        sb.append(Integer.toHexString(System.identityHashCode(this)))
        sb.append("} ViewModelStores (")
        // Ids print in insertion order because the map is a LinkedHashMap.
        val keys = stores.keys.iterator()
        while (keys.hasNext()) {
            sb.append(keys.next())
            if (keys.hasNext()) {
                sb.append(", ")
            }
        }
        sb.append(')')
        return sb.toString()
    }

    companion object {
        @JvmField
        val factory = s_2(1)
    }

}
