/*
 * Checks a_2's main-thread helpers under Robolectric's paused main looper. A waiting call made on
 * the main thread runs inline. One made from another thread runs only when the test idles the
 * looper, and otherwise times out. Delayed posts run on the looper clock unless cancelled.
 */
package com.velvovik.sdk.base

import android.os.Looper
import com.velvovik.internal.impl.f_2
import java.time.Duration
import java.util.concurrent.TimeoutException
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class A2HandlerTest {
    private val mainLooper = shadowOf(Looper.getMainLooper())

    @After
    fun tearDown() = org.koin.core.context.stopKoin()

    @Test
    fun runOnMainAndWaitInlineOrThroughTheQueue() {
        var ranOn: Thread? = null
        a_2.runOnMainAndWait(1, f_2 { ranOn = Thread.currentThread() })
        assertSame(Looper.getMainLooper().thread, ranOn)

        ranOn = null
        val caller = thread { a_2.runOnMainAndWait(0, f_2 { ranOn = Thread.currentThread() }) }
        // The posted block runs only when the looper idles, so the test idles in 10 ms steps until
        // the caller returns.
        while (caller.isAlive) mainLooper.idleFor(Duration.ofMillis(10))
        assertSame(Looper.getMainLooper().thread, ranOn)

        // Nothing idles the main looper here, so the waiting call ends in TimeoutException, and
        // join caps the test's wait at five seconds.
        var timedOut = false
        thread {
            try {
                a_2.runOnMainAndWait(1, f_2 { })
            } catch (e: TimeoutException) {
                timedOut = true
            }
        }.join(5000)
        assertTrue(timedOut)
    }

    @Test
    fun delayedPostRunsAfterItsDelayUnlessCancelled() {
        val runs = mutableListOf<String>()
        a_2.postOnMainDelayed(100) { runs += "kept" }
        a_2.postOnMainDelayed(100) { runs += "cancelled" }.cancel()
        // At 99 ms neither post has run, and one more millisecond releases only the uncancelled
        // one.
        mainLooper.idleFor(Duration.ofMillis(99))
        assertEquals(emptyList<String>(), runs)
        mainLooper.idleFor(Duration.ofMillis(1))
        assertEquals(listOf("kept"), runs)
    }
}
