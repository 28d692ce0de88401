/*
 * Drives the subscription paywall under Robolectric. Products are placed in d_2.catalog, the app's
 * billing start-up is awaited through BillingConfig.manager's store, and BillingActivity is built
 * from the intent that BillingUtils starts. The tests then read the screen's texts, press its
 * buttons and hand purchases to the manager's client, checking what ends up in the preferences.
 * OfferPricing and PricePeriod are also checked alone on hand-made offers.
 */
package billing

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.C_2
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.d_2
import com.sdk.billinglibrary.BillingActivity
import com.sdk.billinglibrary.R
import config.RemoteConfig
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import prefs.PrefsHolder
import purchases.BillingConfig

@RunWith(RobolectricTestRunner::class)
class BillingTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PrefsHolder.preferences
    private val trialId get() = RemoteConfig.getInstance().getString("sub_trial")
    private val fullId get() = RemoteConfig.getInstance().getString("sub_premium")
    private var closed = 0

    @After
    fun tearDown() {
        // The catalog and the two skus are static and would otherwise carry products into the next
        // test.
        d_2.catalog.clear()
        BillingEventListener.trialSku = null
        BillingEventListener.fullSku = null
        org.koin.core.context.stopKoin()
    }

    /**
     * Builds one pricing phase in the billing library's JSON form, with the price in micros, so
     * 9,990,000 is USD 9.99, and an ISO-8601 period such as P3D.
     */
    private fun phase(micros: Long, period: String) =
        """{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","billingPeriod":"$period"}"""

    /**
     * Builds a subscription with a single offer whose token is the id plus "-offer" and whose
     * phases keep the given order.
     */
    private fun product(id: String, vararg phases: String) = ProductDetails(
        """{"productId":"$id","type":"subs","subscriptionOfferDetails":[{"offerIdToken":"$id-offer",""" +
            """"pricingPhases":[${phases.joinToString(",")}]}]}"""
    )

    private fun offer(vararg phases: String) = OfferPricing(product("p", *phases).subscriptionOfferDetails[0])

    /**
     * Idles the main looper and polls up to 200 times, 10 ms apart. Work finishing on other
     * threads gets about two seconds before the test fails with "not settled".
     */
    private fun settle(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
        throw AssertionError("not settled")
    }

    /** The paywall as BillingUtils opens it, after the app's billing start-up answered. */
    private fun paywall(withProducts: Boolean = true): BillingActivity {
        if (withProducts) {
            // The trial product has a free 3-day phase followed by 9.99 a month. The full product
            // has a single yearly phase of 59.99.
            d_2.catalog += product(trialId, phase(0, "P3D"), phase(9_990_000, "P1M"))
            d_2.catalog += product(fullId, phase(59_990_000, "P1Y"))
        }
        settle { BillingConfig.manager!!.store.isCompleted }
        BillingUtils.showBillingScreen(app) { closed++ }
        val activity = Robolectric.buildActivity(BillingActivity::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun paywallShowsTheSuppliedProducts() {
        val b = paywall().binding
        assertEquals(View.VISIBLE, b.contentContainer.visibility)
        assertEquals(4, b.featuresContainer.childCount)
        // The free P3D phase reads "3 days free" and the next phase "then USD 9.99 per 1 month".
        // The 59,990,000-micro year works out as 59.99 / 12 ≈ USD 5.00 a month.
        assertEquals("3 days free", b.tvMonthlyTitle.text)
        assertEquals("then USD 9.99 per 1 month", b.tvMonthlyPrice.text)
        assertEquals("No trial, 1 year", b.tvYearlyTitle.text)
        assertEquals("USD 5.00 / month", b.tvYearlyDesc.text)
        assertEquals("USD 59.99", b.tvYearlyPrice.text)
        // Opening the paywall sets first_time, which later decides between showing skip and
        // showing back.
        assertTrue(prefs.getBoolean("first_time", false))
    }

    @Test
    fun noProductsToastsAndEnds_subscribedEndsAtOnce() {
        // With an empty catalog the paywall toasts and finishes at once. A stored subscribed value
        // makes a plain launch finish right away.
        assertTrue(paywall(withProducts = false).isFinishing)
        assertEquals("You are not subscribed", ShadowToast.getTextOfLatestToast())
        prefs.edit().putString("subscribed", fullId).commit()
        assertTrue(Robolectric.buildActivity(BillingActivity::class.java).setup().get().isFinishing)
    }

    @Test
    fun skipOrBackByFirstTime() {
        val first = paywall()
        assertEquals(View.GONE, first.binding.btnBack.visibility)
        first.binding.btnSkip.performClick()
        assertTrue(first.isFinishing)
        assertEquals(1, closed)
        // On the second launch first_time is already set, so skip is swapped for back.
        val again = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        assertEquals(View.GONE, again.binding.btnSkip.visibility)
        assertEquals(View.VISIBLE, again.binding.btnBack.visibility)
    }

    @Test
    fun purchaseOfSelectedPlanIsAcknowledgedAndStored_pendingIsNot() {
        val activity = paywall()
        val b = activity.binding
        b.btnMonthly.performClick()
        assertTrue(b.btnMonthly.isSelected && !b.btnYearly.isSelected)
        b.btnPurchaseBg.performClick()
        val client = BillingConfig.manager!!.billingClient
        assertEquals(trialId, client.launched!!.d!![0].a.productId)

        // The pending purchase still ends the paywall, but it stores no subscribed value.
        val pending = Purchase("""{"productIds":["$trialId"],"purchaseToken":"t0","purchaseState":4,"acknowledged":false}""", "")
        client.purchase(pending)
        settle { activity.isFinishing }
        assertFalse(prefs.contains("subscribed"))

        // The paid purchase is acknowledged, and its product id becomes the subscribed value.
        val paid = Purchase("""{"productIds":["$trialId"],"purchaseToken":"t1","purchaseState":0,"acknowledged":false}""", "")
        client.purchase(paid)
        settle { paid.c.getBoolean("acknowledged") }
        assertEquals(trialId, prefs.getString("subscribed", null))
        assertFalse(pending.c.getBoolean("acknowledged"))
    }

    @Test
    fun setupFailureAndUnsupportedSubscriptionsCompleteTheStore() {
        // A failed setup result must still complete the store, so code that awaits it, as paywall
        // does, can go on.
        val failed = BillingManager()
        BillingSetupListener(failed).onBillingSetupFinished(BillingResult(3, "unavailable"))
        assertTrue(failed.store.isCompleted)

        val unsupported = BillingManager()
        // The client is connected first and i is then set to false before the setup answer
        // arrives. The store is expected to complete, with "NOT_SUPPORTED" stored as the
        // subscribed value.
        unsupported.billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(result: BillingResult) {}
            override fun onBillingServiceDisconnected() {}
        })
        unsupported.billingClient.i = false
        BillingSetupListener(unsupported).onBillingSetupFinished(C_2.k)
        assertTrue(unsupported.store.isCompleted)
        assertEquals("NOT_SUPPORTED", prefs.getString("subscribed", null))
    }

    @Test
    fun offerPricingRules() {
        val p = PricePeriod.parse("P1Y6M2W3D")!!
        assertEquals(listOf(1, 6, 2, 3), listOf(p.years, p.months, p.weeks, p.days))
        val mixed = offer(phase(0, "P1W"), phase(29_990_000, "P1Y6M"))
        assertEquals("1 year", mixed.getRecurringPeriodText())
        assertEquals("1 week", mixed.getIntroPeriodText())
        // A lone weekly phase is the recurring one. USD 2.99 a week is shown as USD 13.01 a month,
        // and with no intro phase the intro text reads "0 days".
        val weekly = offer(phase(2_990_000, "P1W"))
        assertEquals("USD 13.01", weekly.getMonthlyPrice())
        assertEquals("month", weekly.getRecurringPeriodUnit())
        assertEquals("0 days", weekly.getIntroPeriodText())
        // P7D counts as a week, so USD 3.50 stays USD 3.50 with week as the unit.
        val daily = offer(phase(3_500_000, "P7D"))
        assertEquals("USD 3.50" to "week", daily.getMonthlyPrice() to daily.getRecurringPeriodUnit())
        // An offer that has only a free phase has no monthly price and gives an empty string.
        assertEquals("", offer(phase(0, "P3D")).getMonthlyPrice())
    }

    @Test
    fun backWithTrialShowsTrialDialogThatCountsDown() {
        val activity = paywall()
        activity.binding.btnSkip.performClick()
        val again = Robolectric.buildActivity(BillingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        again.binding.btnBack.performClick()
        val dialog = ShadowDialog.getLatestDialog() as FeaturesDialog
        assertTrue(dialog.isShowing)
        assertEquals(4, dialog.findViewById<ViewGroup>(R.id.features_list_dialog).childCount)
        assertEquals("Try 3 days free, then USD 9.99 per 1 month.",
            dialog.findViewById<TextView>(R.id.tv_description).text)
        // Two one-second steps of the main looper move the dialog's countdown on by two seconds.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        assertEquals("23:59:58", dialog.findViewById<TextView>(2131362137).text)
        dialog.findViewById<View>(R.id.btn_close_dialog_features).performClick()
        assertTrue(again.isFinishing && !dialog.isShowing)
    }
}
