// Stand-in for Play Billing's BillingFlowParams.SubscriptionUpdateParams builder.
package com.android.billingclient.api

class h_2 {
    @JvmField
    var a = 0

    @JvmField
    var b = 0

    @JvmField
    var c = false
}
