// Stand-in for the renderer's padding helper.
package compat

import android.view.View

object ViewPaddingCompat {
    fun setPaddingRelative(view: View, start: Int, top: Int, end: Int, bottom: Int) = view.setPaddingRelative(start, top, end, bottom)
}
