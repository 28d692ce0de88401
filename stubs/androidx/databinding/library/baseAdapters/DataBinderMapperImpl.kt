// Stand-in for the data-binding library's base-adapters mapper (not served): it has no layouts of its own.
package androidx.databinding.library.baseAdapters

import N.b_2
import N.g_2
import android.view.View

class DataBinderMapperImpl : b_2() {
    override fun a(): List<b_2> = emptyList()
    override fun b(view: View, layoutId: Int): g_2? = null
    override fun c(views: Array<View>, layoutId: Int): g_2? = null
}
