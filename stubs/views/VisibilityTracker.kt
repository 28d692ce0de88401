// Stand-in for the layout library's visibility tracker: the visible views and whether a dispatch is pending.
package views

import android.view.View

class VisibilityTracker(@JvmField val listener: Listener) {
    @JvmField
    val visibleViews = ArrayList<View>()

    @JvmField
    var isDispatchPending = false

    fun interface Listener {
        fun onVisibleViews(views: List<View>)
    }
}
