// Stand-in for Play Billing's internal precondition checks.
package com.google.android.gms.internal.play_billing

object zzx {
    /** checkNotNull */
    @JvmStatic
    fun <T> zzc(value: T?, message: Any): T = value ?: throw NullPointerException(message.toString())
}
