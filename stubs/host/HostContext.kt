// Stand-in for the renderer's binding context: told when a bound view has changed.
package host

import android.view.View

fun interface HostContext {
    fun onViewChanged(view: View)
}
