// Stand-in for the IronSource SDK's thread manager: c releases a waiter's latch.
package com.ironsource.environment.thread

import java.util.concurrent.CountDownLatch

object IronSourceThreadManager {
    @JvmStatic
    fun c(latch: CountDownLatch) = latch.countDown()
}
