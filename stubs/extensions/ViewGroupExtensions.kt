// Stand-in for the layout library's ViewGroup helpers.
package extensions

import android.view.View
import android.view.ViewGroup

object ViewGroupExtensions {
    @JvmStatic
    fun children(group: ViewGroup): List<View> = List(group.childCount) { group.getChildAt(it) }
}
