// Stand-in for the renderer's root view: it collects the errors its bindings report.
package host

class HostView {
    @JvmField
    val errors = ArrayList<Throwable>()
}
