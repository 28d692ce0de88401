/*
 * Holds the billing client, records which subscription the user has, and opens the purchase screen
 * for one subscription offer. processPurchases goes through a purchase list and sends an
 * acknowledgement request for each non-pending purchase that isn't acknowledged yet. It then saves
 * the product id of the last non-pending purchase under the "subscribed" preference, or removes
 * that key when there is none. launchPurchaseFlow keeps the helper it gets in listener, then
 * either launches the flow or shows a toast, calls Billing.onFailure and finishes the helper's
 * activity. BillingSetupListener reads billingClient and store from this manager.
 */
package billing

import android.text.TextUtils
import android.widget.Toast

import androidx.appcompat.widget.A_2
import androidx.appcompat.widget.j_2

import callback.AcknowledgeCallback

import com.android.billingclient.api.C_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.b_2
import com.android.billingclient.api.d_2
import com.android.billingclient.api.f_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.h_2
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzx
import com.sdk.billinglibrary.BillingActivity

import kotlinx.coroutines.CompletableDeferred

import prefs.PrefsHolder
import purchases.BillingConfig
import sdk.Billing
import storage.Storage

class BillingManager {
    /**
     * Created once per manager from BillingConfig.context, so BillingSetupListener works on this
     * same client through the manager.
     */
    val billingClient = d_2(BillingConfig.context, BillingEventListener(this))
    /**
     * BillingSetupListener completes this when setup fails or subscriptions aren't supported, and
     * does nothing on later setup callbacks once it is complete.
     */
    val store = CompletableDeferred<Unit>()

    /**
     * Set on every launchPurchaseFlow call. The failure steps use this helper's activity, not the
     * activity argument, for the toast and for finish().
     */
    var listener: BillingHelper? = null

    val pending = ArrayList<Purchase>()

    /**
     * Returns true when at least one purchase in list is not pending. Example: for [pending,
     * purchased with "a"], it saves "a" and returns true. An empty list, or one with only pending
     * purchases, removes "subscribed" and returns false. Neither the saved id nor the result
     * depends on whether an acknowledgement succeeds.
     */
    fun processPurchases(list: List<Purchase>): Boolean {
        var productId: String? = null

        for (purchase in list) {
            // Purchase state 4 marks a pending purchase
            if (purchase.c.optInt("purchaseState", 1) != 4) {
                val json = purchase.c
                // Acknowledge purchases that are not acknowledged yet
                if (!json.optBoolean("acknowledged", true)) {
                    // Reads "token" first and uses "purchaseToken" only when "token" is absent.
                    val purchaseToken = json.optString("token", json.optString("purchaseToken"))
                    if (purchaseToken == null)
                        throw IllegalArgumentException("Purchase token must be set")
                    val params = b_2()
                    params.b = purchaseToken
                    val ackListener = AcknowledgeCallback(1)
                    val client = billingClient
                    // The request goes out only when client.b() is true, the token is non-empty
                    // and client.l is true. The first check that fails sends its error to
                    // Storage.apiFailureLog and to AcknowledgeCallback.onResult, and the later
                    // checks are skipped.
                    if (!client.b()) {
                        val error = C_2.l
                        client.f.K(Storage.apiFailureLog(2, 3, error))
                        AcknowledgeCallback.onResult(error)
                    }
                    else if (TextUtils.isEmpty(params.b)) {
                        zzb.zzk("BillingClient", "Please provide a valid purchase token.")
                        val error = C_2.i
                        client.f.K(Storage.apiFailureLog(26, 3, error))
                        AcknowledgeCallback.onResult(error)
                    }
                    else if (!client.l) {
                        val error = C_2.b
                        client.f.K(Storage.apiFailureLog(27, 3, error))
                        AcknowledgeCallback.onResult(error)
                    }
                    else if (client.k(y_2(client, params, ackListener, 1), 30000L,
                            j_2(client, ackListener, 13), client.g()) == null) {
                        // Reached when client.k returns null for the submitted request and its
                        // 30000 ms value. The error then comes from client.i().
                        val error = client.i()
                        client.f.K(Storage.apiFailureLog(25, 3, error))
                        AcknowledgeCallback.onResult(error)
                    }
                }
                // Overwritten for each non-pending purchase, so the last one in list wins, and
                // only the first entry of d() is kept.
                productId = purchase.d()[0]
            }
        }

        val subid = if (productId != null) {
            PrefsHolder.preferences.edit()?.putString("subscribed", productId)?.apply()
            productId
        }
        else {
            PrefsHolder.preferences.edit()?.remove("subscribed")?.apply()
            null
        }

        return subid != null
    }

    /**
     * Launching needs client.b() to be true and a non-null skuDetails. Otherwise the same steps as
     * the catch block run: a long toast, Billing.onFailure if it is set, and finish() on the
     * helper's activity.
     */
    fun launchPurchaseFlow(activity: BillingActivity, skuDetails: ProductDetails?, offerToken: String?, listener: BillingHelper) {
        this.listener = listener

        if (!billingClient.b() || skuDetails == null) {
            this.listener?.let { helper ->
                val billingActivity = helper.activity
                Toast.makeText(billingActivity.applicationContext, 2132017684, Toast.LENGTH_LONG).show()
                Billing.onFailure?.invoke()
                billingActivity.finish()
            }
        }
        else {
            try {
                val paramsList = ArrayList<g_2>()
                val detailsBuilder = A_2(12, null)
                detailsBuilder.c = skuDetails
                if (skuDetails.a() != null) {
                    detailsBuilder.d = skuDetails.a().a
                }
                // offerToken is required here. A null throws NullPointerException, which the catch
                // below doesn't handle.
                detailsBuilder.d = offerToken!!
                zzx.zzc(detailsBuilder.c as ProductDetails,
                    "ProductDetails is required for constructing ProductDetailsParams.")
                zzx.zzc(detailsBuilder.d as String, "offerToken is required for constructing ProductDetailsParams.")
                // paramsList holds only this one entry, so the flow covers a single product offer.
                paramsList.add(g_2(detailsBuilder))
                val flowBuilder = f_2()
                val updateBuilder = h_2()
                updateBuilder.a = 0
                updateBuilder.b = 0
                updateBuilder.c = true
                flowBuilder.f = updateBuilder
                flowBuilder.d = ArrayList(paramsList)
                billingClient.e(activity, flowBuilder.b())
            }
            catch (e: IllegalArgumentException) {
                this.listener?.let { helper ->
                    val billingActivity = helper.activity
                    Toast.makeText(billingActivity.applicationContext, 2132017684, Toast.LENGTH_LONG).show()
                    Billing.onFailure?.invoke()
                    billingActivity.finish()
                }
            }
        }
    }
}
