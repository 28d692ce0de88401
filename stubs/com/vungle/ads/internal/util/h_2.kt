// Stand-in for a Vungle SDK utility's task holder: a runs the work it was given.
package com.vungle.ads.internal.util

class h_2(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun a(holder: h_2) = holder.task.run()
    }
}
