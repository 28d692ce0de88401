// Stand-in for Play Billing's BillingFlowParams builder: the products to buy and the update parameters.
package com.android.billingclient.api

class f_2 {
    @JvmField
    var d: ArrayList<g_2>? = null

    @JvmField
    var f: h_2? = null

    /** Checks the parameters and returns them for launchBillingFlow. */
    fun b(): f_2 {
        if (d.isNullOrEmpty()) throw IllegalArgumentException("Details of the products must be provided.")
        return this
    }
}
