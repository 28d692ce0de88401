// Stand-in for a Vungle SDK ad loader's task holder: a runs the work it was given.
package com.vungle.ads.internal.load

class j_2(private val task: Runnable) {
    companion object {
        @JvmStatic
        fun a(holder: j_2) = holder.task.run()
    }
}
