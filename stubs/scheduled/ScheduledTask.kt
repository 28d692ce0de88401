// Stand-in for the layout library's scheduled task: runScheduled runs the work it was given.
package scheduled

class ScheduledTask(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun runScheduled(scheduled: ScheduledTask) = scheduled.task.run()
    }
}
