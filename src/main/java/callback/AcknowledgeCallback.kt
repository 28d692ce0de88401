/*
 * Logs the response code and debug message of an acknowledge answer. The static onResult lets
 * other code log a result the same way without needing an instance.
 */
package callback

import android.util.Log

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult

/**
 * Receives the outcome of acknowledging a purchase. It is only logged: the purchase stays stored
 * either way.
 */
class AcknowledgeCallback(val kind: Int) : AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(result: BillingResult) {
        onResult(result)
    }

    companion object {
        @JvmStatic
        fun onResult(result: BillingResult) {
            Log.d("MYTAG (Billing)", "Acknowledge: ${result.responseCode} | ${result.debugMessage}")
        }
    }
}
