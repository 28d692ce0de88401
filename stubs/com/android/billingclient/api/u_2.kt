// Stand-in for Play Billing's QueryProductDetailsParams: the products to query.
package com.android.billingclient.api

import androidx.appcompat.app.S_2

class u_2(builder: S_2) {
    @JvmField
    val a: List<t_2> = builder.c ?: throw IllegalArgumentException("Product list must be set.")
}
