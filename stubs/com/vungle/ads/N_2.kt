// Stand-in for a Vungle SDK task holder: b runs the work it was given.
package com.vungle.ads

class N_2(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun b(holder: N_2) = holder.task.run()
    }
}
