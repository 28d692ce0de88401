/*
 * Numbers each thread it makes, starting from 1, with an atomic counter, so names stay distinct
 * even when several threads call it at once.
 */
package com.android.billingclient.api

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

/** Makes the worker threads of the CAS pool, numbered in order. */
class z_2 : ThreadFactory {
    private val count = AtomicInteger()

    override fun newThread(r: Runnable): Thread = Thread(r, "CASWorker-" + count.incrementAndGet())
}
