// Stand-in for the data-binding runtime's mapper base (androidx.databinding, not served).
package N

import android.view.View

abstract class b_2 {
    /** Other mappers consulted along with this one. */
    abstract fun a(): List<b_2>

    /** The binding of a layout with one root view, or null for a layout this mapper lacks. */
    abstract fun b(view: View, layoutId: Int): g_2?

    /** The binding of a layout with several root views. */
    abstract fun c(views: Array<View>, layoutId: Int): g_2?
}
