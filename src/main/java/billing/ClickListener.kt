/*
 * One listener class serves every paywall control: it picks its action by n and reads views from
 * the activity's binding. The monthly and yearly buttons keep exactly one of them selected. The
 * purchase click reads that selection to pick a product and its offer token, then hands both to
 * the billing manager.
 */
package billing

import android.view.View

import com.sdk.billinglibrary.BillingActivity

import purchases.BillingConfig

/**
 * Paywall clicks: 0 skip, 1 back, 2 purchase of the selected plan, 3 select monthly (the trial
 * product), 4 select yearly (the full product).
 */
class ClickListener(val activity: BillingActivity, val n: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val binding = activity.binding
        when (n) {
            0 -> {
                BillingUtils.closeCallback?.invoke()
                activity.finish()
            }

            1 -> activity.onBackPressed()

            2 -> {
                // When monthly is not selected, including when neither button is, the purchase
                // uses fallbackSku, which TrialLoader fills from the full product.
                val sku = if (binding.btnMonthly.isSelected) activity.trialSku else activity.fallbackSku
                // Uses the first offer of the product. The token is null when the product or its
                // offers are missing.
                val offerToken = sku?.subscriptionOfferDetails?.firstOrNull()?.offerToken
                // Nothing happens when BillingConfig.manager is null.
                BillingConfig.manager?.launchPurchaseFlow(activity, sku, offerToken, activity.billingHelper)
            }

            3 -> {
                binding.btnMonthly.isSelected = true
                binding.btnYearly.isSelected = false
            }

            4 -> {
                binding.btnYearly.isSelected = true
                binding.btnMonthly.isSelected = false
            }
        }
    }
}
