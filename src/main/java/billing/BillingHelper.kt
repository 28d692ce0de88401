/*
 * Both paths finish the paywall activity. Success first runs closeCallback from BillingUtils;
 * failure shows a long toast and runs Billing.onFailure. Each callback is skipped when it is not
 * set.
 */
package billing

import android.widget.Toast

import com.sdk.billinglibrary.BillingActivity

import sdk.Billing

/**
 * Ends the paywall when a purchase finishes: on success through the close callback, on failure
 * with a message and Billing.onFailure.
 */
class BillingHelper(val activity: BillingActivity) {

    fun onSuccess() {
        BillingUtils.closeCallback?.invoke()
        activity.finish()
    }

    fun onFailure() {
        Toast.makeText(activity.applicationContext, 2132017684, Toast.LENGTH_LONG).show()
        Billing.onFailure?.invoke()
        activity.finish()
    }
}
