/*
 * Searches a view's subtree for an id without matching the view itself, by asking each direct
 * child in turn.
 */
package androidx.lifecycle

import android.view.View
import android.view.ViewGroup

object X_2 {
    /**
     * The view with id among the children of view (not view itself), or null.
     */
    @JvmStatic
    fun l(id: Int, view: View): View? {
        if (view !is ViewGroup) return null
        for (i in 0 until view.childCount) {
            // findViewById checks the child and all its descendants, so the first child whose
            // subtree holds the id wins, even if a later child holds it too.
            val found = view.getChildAt(i).findViewById<View>(id)
            if (found != null) return found
        }
        return null
    }
}
