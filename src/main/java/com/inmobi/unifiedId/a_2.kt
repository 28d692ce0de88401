/*
 * Runs one of many deferred actions chosen by an integer type code, so a single Runnable class can
 * be posted to any executor or handler instead of many small task classes. The creator must pair
 * each type with a payload of the matching class, because run() casts without checking and a wrong
 * pairing throws ClassCastException on whatever thread runs it. Most cases forward the payload to
 * a static method of its class; the billing, error-collector, visibility and state cases carry
 * their logic inline. Cases 4 and 17 change views, so they have to run on the main thread.
 */
package com.inmobi.unifiedId

import android.util.Log
import android.view.View
import android.widget.Toast
import billing.OfferPricing
import com.ironsource.environment.thread.IronSourceThreadManager
import com.ironsource.mediationsdk.ads.nativead.LevelPlayNativeAd
import com.sdk.billinglibrary.BillingActivity
import com.sdk.billinglibrary.R
import com.unity3d.ads.IUnityAdsInitializationListener
import com.unity3d.ads.IUnityAdsTokenListener
import com.unity3d.services.ads.UnityAdsImplementation
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager
import com.unity3d.services.banners.BannerView
import com.unity3d.services.banners.view.ScarBannerContainer
import com.vungle.ads.N_2
import com.vungle.ads.internal.executor.l_2
import com.vungle.ads.internal.load.j_2
import com.vungle.ads.internal.util.h_2
import com.vungle.ads.s_2
import deferred.DeferredTask
import extensions.ViewGroupExtensions
import java.util.concurrent.CountDownLatch
import prefs.PrefsHolder
import scheduled.ScheduledTask
import state.StateController
import tabs.TabView
import utils.BindingUtils
import views.ErrorCollector
import views.VisibilityTracker
import com.unity3d.services.ads.operation.show.ShowOperationState as ShowOperationStateAlias

/**
 * payload is the object the action works on; type selects the action, and any value outside 0 to
 * 19 falls through to a TabView relayout.
 */
class a_2 (@JvmField val payload: Any, @JvmField val type: Int) : Runnable {

    override fun run() {
        when(type){
            // InMobiUserDataModel
            0 -> InMobiUnifiedIdService.a((payload as InMobiUserDataModel))

            //InMobiUnifiedIdInterface
            1 -> InMobiUnifiedIdService.b((payload as InMobiUnifiedIdInterface))

            // IronSourceThreadManager
            2 ->  IronSourceThreadManager.c((payload as CountDownLatch))

            //LevelPlayNativeAd
            3 -> LevelPlayNativeAd.c((payload as LevelPlayNativeAd))

            // BillingActivity
            4 -> {
                with(payload as BillingActivity) {
                    // Without both product details no prices can be shown, so the user gets a
                    // not-subscribed toast and the activity closes.
                    if (trialSku == null || fallbackSku == null) {
                        Log.d("MYTAG (Billing)", "Activity: Error. Product are null")
                        Toast.makeText(
                            applicationContext,
                            R.string.you_are_not_subscribed,
                            Toast.LENGTH_LONG
                        ).show()
                        finish()
                    } else {
                        // Both cancelling the animation and clearing it from the view stop the
                        // spinner before it is hidden and the content shown in its place.
                        spinAnimation?.let {
                            it.cancel()
                        }
                        binding.btnSpinner.clearAnimation()
                        binding.btnSpinner.visibility = View.INVISIBLE
                        binding.contentContainer.visibility = View.VISIBLE

                        // Only the first offer of each product is read; a null offer list throws
                        // NullPointerException and an empty one IndexOutOfBoundsException, so each
                        // product needs at least one offer here.
                        val trialPricing = OfferPricing(trialSku!!.subscriptionOfferDetails!![0])
                        val regularPricing = OfferPricing(fallbackSku!!.subscriptionOfferDetails!![0])

                        // The monthly texts take the trial offer's intro period, recurring period
                        // and prices; the yearly texts below take the fallback offer, with the
                        // same helper values feeding several format strings.
                        binding.tvMonthlyTitle.text = getString(
                            R.string.text_face_trial,
                            trialPricing.getIntroPeriodText()
                        )
                        binding.tvMonthlyPrice.text = getString(
                            R.string.text_check2,
                            trialPricing.formattedPrice(),
                            trialPricing.getRecurringPeriodText()
                        )
                        binding.tvMonthlyDesc.text = getString(
                            R.string.text_check3,
                            trialPricing.getIntroPeriodText(),
                            trialPricing.getRecurringPeriodText(),
                            trialPricing.formattedPrice(),
                            trialPricing.getMonthlyPrice(),
                            trialPricing.getRecurringPeriodUnit()
                        )


                        binding.tvYearlyTitle.text = getString(
                            R.string.text_skip_trial,
                            regularPricing.getRecurringPeriodText()
                        )
                        binding.tvYearlyDesc.text = getString(
                            R.string.text_face,
                            regularPricing.getMonthlyPrice(),
                            regularPricing.getRecurringPeriodUnit()
                        )
                        binding.tvYearlyPrice.text = regularPricing.formattedPrice()
                        binding.tvYearlyBasePrice.text = getString(
                            2132017898,
                            regularPricing.getRecurringPeriodText()
                        )

                        binding.tvTerms.text = getString(
                            2132017897,
                            regularPricing.getRecurringPeriodText(),
                            regularPricing.formattedPrice(),
                            regularPricing.getMonthlyPrice(),
                            regularPricing.getRecurringPeriodUnit()
                        )


                        // Set only after prices are shown; apply writes in the background, so the
                        // flag may not be on disk yet when run returns.
                        val pref = PrefsHolder.preferences
                        pref.edit().putBoolean("first_time", true).apply()
                    }
                }
            }

            //UnityAdsImplementation
            5 -> UnityAdsImplementation.a((payload as IUnityAdsTokenListener))

            //BiddingBaseManager
            6 -> BiddingBaseManager.c((payload as BiddingBaseManager))

            //ShowOperationStateAlias
            7 -> ShowOperationStateAlias.a(payload as ShowOperationStateAlias)

            // BannerView
            8 -> BannerView.a((payload as BannerView))

            // ScarBannerContainer
            9 -> ScarBannerContainer.a((payload as ScarBannerContainer))

            // IUnityAdsInitializationListener
            10 -> (payload as IUnityAdsInitializationListener).onInitializationComplete();

            // l_2
            11 -> s_2.b((payload as l_2))

            // N_2
            12 ->  N_2.b((payload as N_2))

            // j_2
            13 -> j_2.a((payload as j_2))

            // DeferredTask
            14 -> DeferredTask.runDeferred((payload as DeferredTask))

            // ScheduledTask
            15 -> ScheduledTask.runScheduled((payload as ScheduledTask))

            //h_2
            16 -> h_2.a((payload as h_2))

            // ErrorCollector
            17 -> {
                with(payload as ErrorCollector){
                    // Every child goes through the release visitor first, and removal happens
                    // after the loop, so the child list is not changed while it is walked.
                    for (view in ViewGroupExtensions.children(this)) {
                        BindingUtils.visitView(releaseViewVisitor, view)
                    }
                    removeAllViews()
                }
            }

            // VisibilityTracker
            18 -> {
                with(payload as VisibilityTracker) {
                    // All views collected so far reach the listener in one call; clearing the flag
                    // afterwards lets the tracker schedule the next dispatch.
                    listener.onVisibleViews(visibleViews)
                    isDispatchPending = false
                }
            }

            // StateController
            19 -> {
                with(payload as StateController) {
                    // State is applied only when an update was requested since the last run, and
                    // the flag is cleared either way, so a repeated post does nothing until
                    // hasPendingUpdate is set again.
                    if (hasPendingUpdate)
                        applyState(this.state, true)
                    hasPendingUpdate = false
                }
            }
            else -> {
                (payload as TabView).requestLayout()
            }
        }
    }
}
