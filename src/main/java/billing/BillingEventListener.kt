/*
 * Both purchase callbacks go into one private handler, so updates and queries are judged the same
 * way. The companion fields are shared across the process and are written before the store is
 * completed, so code awaiting the store, such as TrialLoader, finds them already set.
 */
package billing

import android.util.Log

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener

import config.RemoteConfig

/**
 * Answers of the billing client. Purchases go through processPurchases and the manager's
 * listener hears whether a subscription is now stored. Product details keep the trial and
 * premium products and complete the manager's store.
 */
class BillingEventListener(val manager: BillingManager) :
    PurchasesUpdatedListener, PurchasesResponseListener, ProductDetailsResponseListener {

    /**
     * Each field is overwritten on every product-details answer.
     */
    companion object {
        /** Product of the config key "sub_trial". */
        @JvmField
        var trialSku: ProductDetails? = null

        /** Product of the config key "sub_premium". */
        @JvmField
        var fullSku: ProductDetails? = null
    }

    override fun onPurchasesUpdated(result: BillingResult, purchases: List<Purchase>?) {
        onPurchases(result, purchases)
    }

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        onPurchases(result, purchases)
    }

    private fun onPurchases(result: BillingResult, purchases: List<Purchase>?) {
        Log.d("MYTAG (Billing)", "Purchases: ${result.responseCode} | ${result.debugMessage}")
        // Only an OK answer changes the stored subscription.
        val subscribed = result.responseCode == 0 && manager.processPurchases(purchases ?: ArrayList())
        // Both branches use safe calls, so when no listener is set the outcome is dropped.
        if (subscribed)
            manager.listener?.onSuccess()
        else
            manager.listener?.onFailure()
    }

    override fun onProductDetailsResponse(result: BillingResult, productDetails: List<ProductDetails>) {
        Log.d("MYTAG (Billing)", "Products: ${result.responseCode} | ${productDetails.size}")
        val config = RemoteConfig.getInstance()
        val trialId = config.getString("sub_trial")
        val premiumId = config.getString("sub_premium")
        // firstOrNull keeps the first product with a matching id. With no match, or an empty list
        // after an error, the field becomes null and replaces any product saved earlier.
        trialSku = productDetails.firstOrNull { it.productId == trialId }
        fullSku = productDetails.firstOrNull { it.productId == premiumId }
        // The store is completed whatever the response code, so waiters are released even when no
        // products came back.
        manager.store.complete(Unit)
    }
}
