/*
 * Handles the end of billing-client setup for a BillingManager. After a setup with response code
 * 0, it checks whether subscriptions are supported and reports that check through client.f. When
 * they are supported, it calls client.l with "subs" and requests details for the two subscription
 * ids read from RemoteConfig. When setup fails or subscriptions aren't supported, it completes the
 * manager's store, and the unsupported case also saves "NOT_SUPPORTED" under "subscribed".
 */
package billing

import android.util.Log

import androidx.appcompat.app.S_2
import androidx.appcompat.widget.A_2
import androidx.appcompat.widget.j_2

import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.C_2
import com.android.billingclient.api.t_2
import com.android.billingclient.api.u_2
import com.android.billingclient.api.y_2
import com.google.android.gms.internal.play_billing.zzaf
import com.google.android.gms.internal.play_billing.zzb
import com.google.android.gms.internal.play_billing.zzhy
import com.google.android.gms.internal.play_billing.zzic
import com.google.android.gms.internal.play_billing.zzii
import com.google.android.gms.internal.play_billing.zzis

import config.RemoteConfig
import prefs.PrefsHolder
import storage.Storage

/**
 * Keeps only the manager, and reads store and billingClient from it on each call.
 */
class BillingSetupListener(val manager: BillingManager) : BillingClientStateListener {

    override fun onBillingServiceDisconnected() {
    }

    override fun onBillingSetupFinished(result: BillingResult) {
        val store = manager.store

        // Proceeds only while store is not completed. Otherwise it returns without logging or
        // touching preferences.
        if (store.isCompleted)
            return

        val code = result.responseCode

        // 0 is the Play Billing OK response code. Any other code is treated as a failed setup.
        if (code == 0) {
            Log.d("MYTAG (Billing)", "Billing setup finished!")
            val client = manager.billingClient

            // Check whether subscriptions are supported and log the outcome
            val supportResult: BillingResult
            // supportResult is C_2.l when client.b() is false, and otherwise C_2.k or C_2.n,
            // depending on client.i. Only its response code decides the path taken below.
            if (!client.b()) {
                supportResult = C_2.l
                if (supportResult.responseCode != 0)
                    client.f.K(Storage.apiFailureLog(2, 5, supportResult))
                else
                    client.f.L(Storage.apiSuccessLog(5))
            }
            else {
                supportResult = if (client.i) C_2.k else C_2.n
                if (supportResult.responseCode != 0) {
                    val logger = client.f
                    // If building the payload throws, the error is logged under "BillingLogger"
                    // and K is still called, with null, so a payload error doesn't stop the setup
                    // handling.
                    val payload: zzhy? = try {
                        val failureBuilder = zzhy.zzv()
                        val resultBuilder = zzii.zzv()
                        resultBuilder.zzk(supportResult.responseCode)
                        resultBuilder.zzj(supportResult.debugMessage)
                        resultBuilder.zzl(9)
                        failureBuilder.zzi(resultBuilder)
                        failureBuilder.zzk(5)
                        val detailsBuilder = zzis.zzv()
                        detailsBuilder.zzi(2)
                        failureBuilder.zzj(detailsBuilder.zzc() as zzis)
                        failureBuilder.zzc() as zzhy
                    }
                    catch (e: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    logger.K(payload)
                }
                else {
                    val logger = client.f
                    // Same pattern for the success case, with the payload passed to L.
                    val payload: zzic? = try {
                        val successBuilder = zzic.zzv()
                        successBuilder.zzj(5)
                        val detailsBuilder = zzis.zzv()
                        detailsBuilder.zzi(2)
                        successBuilder.zzi(detailsBuilder.zzc() as zzis)
                        successBuilder.zzc() as zzic
                    }
                    catch (e: Exception) {
                        zzb.zzl("BillingLogger", "Unable to create logging payload", e)
                        null
                    }
                    logger.L(payload)
                }
            }

            // Only a 0 code here leads to the product query. This path leaves store incomplete
            // within this method.
            if (supportResult.responseCode == 0) {
                Log.d("MYTAG (Billing)", "Subscriptions are supported!")
                client.l("subs", BillingEventListener(manager))

                // Query details of the subscription products
                val trialId = RemoteConfig.getInstance().getString("sub_trial")
                val premiumId = RemoteConfig.getInstance().getString("sub_premium")
                val productIds = ArrayList<String?>()
                productIds.add(trialId)
                productIds.add(premiumId)
                val products = ArrayList<t_2>()
                // One builder is reused. Each pass sets its c and d before the product is built
                // from it, so both products get type "subs".
                val productBuilder = A_2(13, null)
                for (productId in productIds) {
                    productBuilder.c = productId!!
                    productBuilder.d = "subs"
                    products.add(t_2(productBuilder))
                }
                val paramsBuilder = S_2()
                if (products.isEmpty())
                    throw IllegalArgumentException("Product list cannot be empty.")
                val productTypes = HashSet<String?>()
                // Entries typed "play_pass_subs" are left out of the type set, and more than one
                // remaining type throws. Here both products are "subs", so the set holds one
                // entry.
                for (product in products) {
                    if ("play_pass_subs" != product.b)
                        productTypes.add(product.b)
                }
                if (productTypes.size > 1)
                    throw IllegalArgumentException("All products should be of the same product type.")
                paramsBuilder.c = zzaf.zzj(products)
                val params = u_2(paramsBuilder)
                val detailsListener = BillingEventListener(manager)
                // Each failed precondition is reported to detailsListener.onProductDetailsResponse
                // with an empty list instead of being thrown.
                if (!client.b()) {
                    val error = C_2.l
                    client.f.K(Storage.apiFailureLog(2, 7, error))
                    detailsListener.onProductDetailsResponse(error, ArrayList())
                }
                else if (!client.q) {
                    zzb.zzk("BillingClient", "Querying product details is not supported.")
                    val error = C_2.r
                    client.f.K(Storage.apiFailureLog(20, 7, error))
                    detailsListener.onProductDetailsResponse(error, ArrayList())
                }
                else if (client.k(y_2(client, params, detailsListener, 4), 30000L,
                        j_2(client, detailsListener, 18), client.g()) == null) {
                    // client.k returned null for the details request, so the error comes from
                    // client.i().
                    val error = client.i()
                    client.f.K(Storage.apiFailureLog(25, 7, error))
                    detailsListener.onProductDetailsResponse(error, ArrayList())
                }
            }
            else {
                Log.d("MYTAG (Billing)", "Subscription are not supported!")
                // processPurchases writes the same key, so whichever call runs last decides the
                // stored value.
                PrefsHolder.preferences.edit()?.putString("subscribed", "NOT_SUPPORTED")?.apply()
                store.complete(Unit)
            }
        }
        else {
            Log.d("MYTAG (Billing)", "Billing setup failed: ${code} | ${result.debugMessage}")
            // Completed even though setup failed, so any later setup callback returns at the guard
            // above.
            store.complete(Unit)
        }
    }
}
