// Stand-in for the renderer's error reporting: the error goes to the host view's collected errors.
package errors

import host.HostView

object ErrorReporter {
    fun report(host: HostView, error: Throwable) {
        host.errors.add(error)
    }
}
