// Stand-in for Play Billing's internal logging helper.
package com.google.android.gms.internal.play_billing

import android.util.Log

object zzb {
    @JvmStatic
    fun zzk(tag: String, message: String) {
        Log.w(tag, message)
    }

    @JvmStatic
    fun zzl(tag: String, message: String, error: Throwable) {
        Log.w(tag, message, error)
    }
}
