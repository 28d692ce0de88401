// Stand-in for Play Billing's Purchase: the purchase JSON as Play reports it, and its signature.
package com.android.billingclient.api

import org.json.JSONObject

class Purchase(@JvmField val a: String, @JvmField val b: String) {
    @JvmField
    val c = JSONObject(a)

    /** The product ids of this purchase. */
    fun d(): List<String> {
        val ids = ArrayList<String>()
        val array = c.optJSONArray("productIds")
        if (array != null) {
            for (i in 0 until array.length()) ids.add(array.optString(i))
        } else if (c.has("productId")) {
            ids.add(c.optString("productId"))
        }
        return ids
    }
}
