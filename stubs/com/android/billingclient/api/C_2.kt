// Stand-in for Play Billing's fixed BillingResult values (response codes as in BillingClient.BillingResponseCode).
package com.android.billingclient.api

object C_2 {
    /** OK: subscriptions are supported. */
    @JvmField val k = BillingResult(0, "")
    @JvmField val l = BillingResult(-1, "Service connection is disconnected.")
    @JvmField val m = BillingResult(-3, "Timeout communicating with service.")
    @JvmField val n = BillingResult(-2, "Client does not support subscriptions.")
    @JvmField val b = BillingResult(-2, "Client does not support acknowledging purchases.")
    @JvmField val r = BillingResult(-2, "Client does not support ProductDetails.")
    @JvmField val i = BillingResult(5, "Invalid purchase token.")
    @JvmField val j = BillingResult(6, "An internal error occurred.")
    @JvmField val o = BillingResult(8, "Item is not owned by the user.")
}
