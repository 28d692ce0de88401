// Stand-in for Play Billing's BillingFlowParams.ProductDetailsParams, built from A_2 kind 12 (c = details, d = offer token).
package com.android.billingclient.api

import androidx.appcompat.widget.A_2

class g_2(builder: A_2) {
    @JvmField
    val a: ProductDetails = builder.c as ProductDetails

    /**
     * A null d throws here even for a one-time product; the library requires the offer token only
     * for subscriptions.
     */
    @JvmField
    val b: String = builder.d as String
}
