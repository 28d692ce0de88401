// Stand-in for Play Billing's QueryProductDetailsParams.Product, built from A_2 kind 13 (c = product id, d = type).
package com.android.billingclient.api

import androidx.appcompat.widget.A_2

class t_2(builder: A_2) {
    @JvmField
    val a: String = builder.c as String? ?: throw IllegalArgumentException("Product id must be provided.")

    @JvmField
    val b: String = builder.d as String? ?: throw IllegalArgumentException("Product type must be provided.")
}
