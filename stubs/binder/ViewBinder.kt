// Stand-in for the renderer's view binder: its delegate binds an element model to a view.
package binder

import android.view.View
import host.HostView
import model.ElementModel

class ViewBinder(@JvmField val delegate: ElementBinder)

fun interface ElementBinder {
    fun bind(view: View, host: HostView, model: ElementModel)
}
