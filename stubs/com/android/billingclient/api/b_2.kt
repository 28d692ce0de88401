// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase token to acknowledge.
package com.android.billingclient.api

class b_2 {
    @JvmField
    var b: String? = null
}
