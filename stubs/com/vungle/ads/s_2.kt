// Stand-in for a Vungle SDK class whose b runs an executor job.
package com.vungle.ads

import com.vungle.ads.internal.executor.l_2

object s_2 {
    @JvmStatic
    fun b(job: l_2) = job.run()
}
