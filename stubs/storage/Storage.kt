// Stand-in for Play Billing's API log payload factory (failure and success entries for the logger).
package storage

import com.android.billingclient.api.BillingResult
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzic
import com.google.android.gms.internal.play_billing.zzii
import com.google.android.gms.internal.play_billing.zzis

object Storage {
    @JvmStatic
    fun apiFailureLog(reason: Int, operation: Int, result: BillingResult): zzhy =
        zzhy.zzv()
            .zzi(zzii.zzv().zzk(result.responseCode).zzj(result.debugMessage).zzl(reason))
            .zzk(operation)
            .zzj(zzis.zzv().zzi(2))

    @JvmStatic
    fun apiSuccessLog(operation: Int): zzic = zzic.zzv().zzj(operation).zzi(zzis.zzv().zzi(2))
}
