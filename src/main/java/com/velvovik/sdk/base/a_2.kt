/*
 * Shared threading helpers: a handler on the main looper, one on a background thread started at
 * first use, and a small pool.
 */
package com.velvovik.sdk.base

import android.os.HandlerThread
import android.os.Looper
import androidx.loader.content.j_2
import com.android.billingclient.api.z_2
import com.velvovik.internal.impl.f_2
import java.util.concurrent.FutureTask
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

object a_2 {

    @JvmField
    val mainHandler = j_2(Looper.getMainLooper())

    /**
     * Core and maximum are both 4 with an unbounded queue, so at most four threads run and extra
     * tasks wait; idle threads end after 5 seconds.
     */
    @JvmField
    val executor = ThreadPoolExecutor(
        4, 4,
        5L, TimeUnit.SECONDS,
        LinkedBlockingQueue(),
        z_2()
    ).apply {
        allowCoreThreadTimeOut(true)
    }

    @JvmField
    val backgroundHandler: j_2

    init {
        val handlerThread = HandlerThread("CASHandler")
        handlerThread.start()
        backgroundHandler = j_2(handlerThread.looper)
    }

    @JvmStatic
    fun runOnMainAndWait(timeoutSeconds: Long, f: f_2) {
        val handler = mainHandler
        // On the main thread f runs inline, since posting it and waiting would block the thread
        // that must run it.
        if (handler.looper === Looper.myLooper()) {
            f.call()
        } else {
            val task = FutureTask(f)
            handler.post(task)
            // Zero waits without limit; otherwise get throws TimeoutException after that many
            // seconds.
            if (timeoutSeconds == 0L) {
                task.get()
            } else {
                task.get(timeoutSeconds, TimeUnit.SECONDS)
            }
        }
    }

    @JvmStatic
    fun postOnMainDelayed(delayInMillis: Int, action: Runnable): b_2 {
        return mainHandler.b(delayInMillis, action)
    }

    @JvmStatic
    fun postOnMain(action: Runnable) {
        mainHandler.b(0, action)
    }

    @JvmStatic
    fun postOnBackgroundDelayed(delayInMillis: Int, action: Runnable): b_2 {
        return backgroundHandler.b(delayInMillis, action)
    }

    @JvmStatic
    fun postOnBackground(action: Runnable) {
        backgroundHandler.post(action)
    }
}
