// Stand-in for the data-binding runtime's binding base (androidx.databinding.ViewDataBinding, not served).
package N

import android.util.SparseIntArray
import android.view.View
import android.view.ViewGroup

abstract class g_2(@JvmField val root: View) {
    @JvmField
    var dirtyFlags: Long = 0

    /** Runs the pending bindings; the plain layouts here have no expressions, so it only clears the flags. */
    open fun m2() {
        synchronized(this) { dirtyFlags = 0 }
    }

    companion object {
        /**
         * The views of a layout in count slots: slot 0 is the root, and each view whose id
         * viewsWithIds maps to a slot goes there.
         */
        @JvmStatic
        fun l2(root: View, count: Int, viewsWithIds: SparseIntArray?): Array<Any?> {
            val slots = arrayOfNulls<Any>(count)
            slots[0] = root
            fun visit(view: View) {
                // This stub places views by id alone, whereas androidx's
                // ViewDataBinding.mapBindings also places views by their binding_ tags and fills
                // included layouts.
                val slot = viewsWithIds?.get(view.id, -1) ?: -1
                if (slot in 1 until count && slots[slot] == null) slots[slot] = view
                if (view is ViewGroup) for (i in 0 until view.childCount) visit(view.getChildAt(i))
            }
            visit(root)
            return slots
        }
    }
}
