// Stand-in for the layout library's deferred task: runDeferred runs the work it was given.
package deferred

class DeferredTask(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun runDeferred(deferred: DeferredTask) = deferred.task.run()
    }
}
