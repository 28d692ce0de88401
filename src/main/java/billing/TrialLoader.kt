/*
 * Starts its work on construction, in the activity's lifecycleScope, so the work is cancelled
 * along with the activity. Once the store completes, it copies the two products from
 * BillingEventListener onto the activity and posts a_2 with role 4 to the UI thread.
 */
package billing

import androidx.lifecycle.lifecycleScope

import com.inmobi.unifiedId.a_2
import com.sdk.billinglibrary.BillingActivity

import kotlinx.coroutines.launch

import purchases.BillingConfig

/**
 * Waits for the billing store, puts the trial and full products on the activity and fills the
 * paywall on the main thread.
 */
class TrialLoader(val activity: BillingActivity) {
    init {
        activity.lifecycleScope.launch {
            // With no manager, the await is skipped and the products are copied at once, possibly
            // still null.
            BillingConfig.manager?.store?.await()
            activity.trialSku = BillingEventListener.trialSku
            activity.fallbackSku = BillingEventListener.fullSku
            activity.runOnUiThread(a_2(activity, 4))
        }
    }
}
