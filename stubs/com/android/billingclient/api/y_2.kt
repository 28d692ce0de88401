// Stand-in for Play Billing's background calls to the Play service: kind 1 acknowledges a purchase,
// kind 4 queries product details. The answer is posted to the client's main-thread handler.
package com.android.billingclient.api

import java.util.concurrent.Callable

class y_2(
    @JvmField val a: d_2,
    @JvmField val b: Any,
    @JvmField val c: Any,
    @JvmField val d: Int
) : Callable<Any?> {

    override fun call(): Any? {
        when (d) {
            1 -> {
                val token = (b as b_2).b
                val purchase = synchronized(a.owned) {
                    a.owned.firstOrNull { it.c.optString("token", it.c.optString("purchaseToken")) == token }
                }
                val result = if (purchase != null) {
                    synchronized(purchase) { purchase.c.put("acknowledged", true) }
                    C_2.k
                } else C_2.o
                a.g().post { (c as AcknowledgePurchaseResponseListener).onAcknowledgePurchaseResponse(result) }
            }
            4 -> {
                val products = (b as u_2).a
                val found = synchronized(d_2.catalog) {
                    d_2.catalog.filter { details ->
                        products.any { it.a == details.productId && it.b == details.productType }
                    }
                }
                a.g().post { (c as ProductDetailsResponseListener).onProductDetailsResponse(C_2.k, found) }
            }
        }
        return null
    }
}
