// Stand-in for Play Billing's API logger: it writes the failure (K) and success (L) payloads to the log.
package com.android.billingclient.api

import android.util.Log
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzic

class BillingLogger {
    fun K(payload: zzhy?) {
        if (payload != null) Log.d("BillingLogger", "API failure: $payload")
    }

    fun L(payload: zzic?) {
        if (payload != null) Log.d("BillingLogger", "API success: $payload")
    }
}
