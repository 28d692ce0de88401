// Stand-in for Play Billing's BillingClientImpl. It connects at once, answers product queries from `catalog`
// (filled by the run or a test; no products built in) and owns only the purchases a test's own purchase() call makes.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import java.util.concurrent.Callable
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException

/**
 * context is unused; the library binds to the Play Store billing service through it.
 */
class d_2(context: Context, @JvmField val c: PurchasesUpdatedListener) {
    /** Play's API logger. */
    @JvmField
    val f = BillingLogger()

    /** Subscriptions are supported. */
    @JvmField
    var i = true

    /** Acknowledging purchases is supported. */
    @JvmField
    var l = true

    /** Product details queries are supported. */
    @JvmField
    var q = true

    /** The purchases the user owns. */
    @JvmField
    val owned = ArrayList<Purchase>()

    /** The flow last launched by launchBillingFlow. */
    @JvmField
    var launched: f_2? = null

    @Volatile
    private var connected = false
    private val handler = Handler(Looper.getMainLooper())
    private val executor = Executors.newCachedThreadPool { r -> Thread(r, "PlayBillingLibrary").apply { isDaemon = true } }

    fun startConnection(listener: BillingClientStateListener) {
        connected = true
        handler.post { listener.onBillingSetupFinished(C_2.k) }
    }

    /** isReady */
    fun b(): Boolean = connected

    fun g(): Handler = handler

    /** The result of a call that could not be submitted. */
    fun i(): BillingResult = if (connected) C_2.j else C_2.l

    /** Runs call in the background; timeoutCallback runs on handler when it has not finished near the timeout. */
    fun k(call: Callable<*>, timeoutMillis: Long, timeoutCallback: Runnable, handler: Handler): Future<*>? {
        val future = try {
            executor.submit(call)
        } catch (e: RejectedExecutionException) {
            return null
        }
        handler.postDelayed({
            if (!future.isDone && !future.isCancelled) {
                future.cancel(true)
                timeoutCallback.run()
            }
        }, (timeoutMillis * 0.95).toLong())
        return future
    }

    /** queryPurchasesAsync: the owned purchases of productType. */
    fun l(productType: String, listener: PurchasesResponseListener) {
        if (!connected) {
            listener.onQueryPurchasesResponse(C_2.l, ArrayList())
            return
        }
        // productType is ignored, so every owned purchase comes back whatever its type; the
        // library returns only purchases of the queried type.
        val purchases = synchronized(owned) { ArrayList(owned) }
        handler.post { listener.onQueryPurchasesResponse(C_2.k, purchases) }
    }

    /** launchBillingFlow: the user now sees Play's purchase screen; nothing is bought until purchase() is called. */
    fun e(activity: Activity, params: f_2): BillingResult {
        if (!connected) return C_2.l
        launched = params
        return C_2.k
    }

    /** The user completed a purchase in the flow: Play records it and reports it. Only a test's own call makes one. */
    fun purchase(purchase: Purchase) {
        synchronized(owned) { owned.add(purchase) }
        handler.post { c.onPurchasesUpdated(C_2.k, listOf(purchase)) }
    }

    companion object {
        /** The products Play offers to this app. */
        @JvmField
        val catalog = ArrayList<ProductDetails>()
    }
}
