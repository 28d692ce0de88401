/*
 * Shows a subscription paywall screen, but first checks whether to show it at all: a stored
 * non-empty subscription value or a global skip flag ends the activity before any layout is built.
 * Otherwise onCreate checks every required view, starts a spinning icon, builds a feature list
 * from theme-supplied arrays, picks a back or skip button from a first-run preference, tints
 * accent views and wires click handlers that pass numeric codes to ClickListener. Leaving through
 * back either exits at once, invoking BillingUtils.closeCallback, or shows a trial offer dialog
 * when trialSku is set. Every finish, including the early ones, plays the same exit transition.
 */
package com.sdk.billinglibrary

import android.graphics.Color
import android.util.TypedValue
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.X_2
import androidx.lifecycle.lifecycleScope
import billing.BillingHelper
import billing.ClickListener
import billing.FeaturesDialog
import billing.OfferPricing
import billing.TrialLoader
import databinding.ActivityBillingBinding
import prefs.PrefsHolder
import billing.BillingUtils
import androidx.core.content.ContextCompat
import com.android.billingclient.api.ProductDetails
import com.facebook.shimmer.ShimmerFrameLayout
import com.inmobi.media.C0_2
import kotlinx.coroutines.launch

class BillingActivity : AppCompatActivity() {
    val billingHelper = BillingHelper(this)
    lateinit var binding: ActivityBillingBinding
    /**
     * Holds the spin running on btnSpinner so it can be reached later; it is set once in onCreate.
     */
    var spinAnimation: RotateAnimation? = null

    /**
     * Product used by the trial dialog. While it is null, a back press closes the screen directly.
     */
    var trialSku: ProductDetails? = null
    var fallbackSku: ProductDetails? = null

    var trialEnabled = true

    /**
     * Offers the trial before leaving. When the theme's isDayMode attribute resolves with data 0,
     * no dialog is shown: the close callback runs and the activity finishes. Otherwise the first
     * subscription offer of trialSku fills the description with the intro period, formatted price
     * and recurring period. If trialSku or its offer details are null, the NullPointerException is
     * caught and the activity finishes without invoking the callback.
     */
    fun showTrialDialog() {
        val typedValue = TypedValue()
        val result = theme.resolveAttribute(R.attr.isDayMode, typedValue, true)
        // A missing attribute leaves result false, so the screen counts as day mode and the dialog
        // path continues.
        val isNightTheme = result && typedValue.data == 0
        if (isNightTheme) {
            BillingUtils.closeCallback?.invoke()
            finish()
            return
        }
        val dialog = FeaturesDialog(this)

        dialog.findViewById<View>(R.id.btn_close_dialog_features).setOnClickListener(
            C0_2(2, dialog, this)
        )

        try {
            val offerDetails = trialSku!!.subscriptionOfferDetails!![0]
            val pricing = OfferPricing(offerDetails)

            dialog.findViewById<TextView>(R.id.tv_description).text = getString(
                R.string.create_qr_feature_desc_trial,
                pricing.getIntroPeriodText(),
                pricing.formattedPrice(),
                pricing.getRecurringPeriodText()
            )
            // Reached only after all three pricing strings were built, so the dialog is never
            // shown half filled.
            dialog.show()
        } catch (e: NullPointerException) {
            finish()
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // With no trial loaded there is nothing to offer, so leaving behaves like the night-mode
        // path of showTrialDialog: callback first, then finish.
        if (trialSku == null) {
            BillingUtils.closeCallback?.invoke()
            finish()
        } else {
            showTrialDialog()
        }
    }

    companion object {
        const val initialIndex: Int = 0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Any non-empty stored value counts as already handled. The layout is then never inflated
        // and binding stays uninitialized, so nothing reachable after this early return may touch
        // binding.
        val sub = PrefsHolder.preferences.getString("subscribed", null)
        if (BillingUtils.skipSetup || !sub.isNullOrEmpty()) {
            if (sub == "NOT_SUPPORTED") {
            }
            finish()
            return
        }

        // inflate the layout and bind its views, failing on any missing view
        val view = layoutInflater.inflate(R.layout.activity_billing, null, false)
        // Each lookup result is cast to its expected view type. A null result throws a
        // NullPointerException that carries the resource name, so a layout lacking any of these
        // IDs fails here in onCreate. Lookups without a val are only checked for presence.
        X_2.l(R.id.top_bar, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.top_bar))
        val btnBack = X_2.l(R.id.btn_back, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_back))
        val btnPurchaseBg = X_2.l(R.id.btn_purchase_bg, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_purchase_bg))
        val btnPurchaseIcon = X_2.l(R.id.btn_purchase_icon, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_purchase_icon))
        val btnPurchaseText = X_2.l(R.id.btn_purchase_text, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_purchase_text))
        val btnSkip = X_2.l(R.id.btn_skip, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_skip))
        val btnMonthly = X_2.l(R.id.btn_monthly, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_monthly))
        val btnYearly = X_2.l(R.id.btn_yearly, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_yearly))
        X_2.l(R.id.plans_container, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.plans_container))
        val contentContainer = X_2.l(R.id.content_container, view) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.content_container))
        val featuresContainer = X_2.l(R.id.features_container, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.features_container))
        X_2.l(R.id.indicator, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.indicator))
        val btnSpinner = X_2.l(R.id.btn_spinner, view) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.btn_spinner))
        X_2.l(R.id.trial_container, view) as LinearLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.trial_container))
        val tvMonthlyPrice = X_2.l(R.id.tv_monthly_price, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_monthly_price))
        val tvMonthlyTitle = X_2.l(R.id.tv_monthly_title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_monthly_title))
        val tvMonthlyDesc = X_2.l(R.id.tv_monthly_desc, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_monthly_desc))
        val tvYearlyTitle = X_2.l(R.id.tv_yearly_title, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_yearly_title))
        val tvYearlyDesc = X_2.l(R.id.tv_yearly_desc, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_yearly_desc))
        val tvYearlyBasePrice = X_2.l(R.id.tv_yearly_base_price, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_yearly_base_price))
        X_2.l(R.id.shimmer_layout, view) as ShimmerFrameLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.shimmer_layout))
        X_2.l(R.id.tv_and, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_and))
        val tvYearlyPrice = X_2.l(R.id.tv_yearly_price, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_yearly_price))
        val tvDiscount = X_2.l(R.id.tv_discount, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_discount))
        val tvTerms = X_2.l(R.id.tv_terms, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_terms))
        val tvPrivacy = X_2.l(R.id.tv_privacy, view) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.tv_privacy))
        // The inflated root must itself be a RelativeLayout; any other root type makes this cast
        // throw ClassCastException.
        val root = view as RelativeLayout

        // Arguments are positional and several same-typed views sit next to each other, so
        // swapping two TextViews would still compile but bind the wrong view.
        binding = ActivityBillingBinding(
            root,
            btnBack,
            btnPurchaseBg,
            btnPurchaseIcon,
            btnPurchaseText,
            btnSkip,
            btnMonthly,
            btnYearly,
            contentContainer,
            featuresContainer,
            btnSpinner,
            tvMonthlyPrice,
            tvMonthlyTitle,
            tvMonthlyDesc,
            tvYearlyTitle,
            tvYearlyDesc,
            tvYearlyBasePrice,
            tvYearlyPrice,
            tvDiscount,
            tvTerms,
            tvPrivacy
        )

        setContentView(root)
        // status bar color
        window.apply {
            // Lets content draw under the status bar, which is then made transparent so the top of
            // the layout shows through it.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            statusBarColor = Color.TRANSPARENT
        }

        // rotating
        val animation = RotateAnimation(
            0f,
            1800f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            // 1800 degrees over 4000 ms is five full turns per cycle around the view's centre. The
            // accelerate-decelerate curve slows the start and end of each cycle, and INFINITE
            // repeats it until the animation is cleared.
            duration = 4000
            interpolator = AccelerateDecelerateInterpolator()
            repeatCount = Animation.INFINITE
            fillAfter = true
            fillBefore = true
        }
        binding.btnSpinner.startAnimation(animation)
        spinAnimation = animation

        // feature list
        val featuresAttr = obtainStyledAttributes(intArrayOf(R.attr.billingFeatures))
        // A theme without billingFeatures yields resource id 0, which skips the whole feature
        // list.
        val arrayId = featuresAttr.getResourceId(0, 0)
        featuresAttr.recycle()

        if (arrayId != 0) {
            val features = resources.obtainTypedArray(arrayId)

            for (i in 0 until features.length()) {
                val featureId = features.getResourceId(i, 0)
                // Each entry is itself a typed array: index 0 holds a string resource, 1 the icon
                // drawable, and 2 a flag that picks the dark or light connector drawable.
                val feature = resources.obtainTypedArray(featureId)

                val premText = getString(feature.getResourceId(0, 0))
                val icon = feature.getDrawable(1)
                val isNight = feature.getBoolean(2, false)

                val itemLayout =
                    layoutInflater.inflate(R.layout.layout_features, binding.featuresContainer, false)
                val indicatorLine = X_2.l(R.id.indicator_line, itemLayout) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemLayout.resources.getResourceName(R.id.indicator_line))
                val indicator = X_2.l(R.id.indicator, itemLayout) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemLayout.resources.getResourceName(R.id.indicator))
                X_2.l(R.id.indicator_dot, itemLayout) as ImageView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemLayout.resources.getResourceName(R.id.indicator_dot))
                val text = X_2.l(R.id.tv_feature, itemLayout) as TextView?
                    ?: throw NullPointerException("Missing required view with ID: " + itemLayout.resources.getResourceName(R.id.tv_feature))
                val parent = itemLayout as LinearLayout

                text.text = premText
                indicator.setImageDrawable(icon)

                // every item but the last gets a connector line to the next one
                if (i < features.length() - 1) {
                    // With four features, items 0, 1 and 2 get a line, while item 3 keeps whatever
                    // its layout gives indicatorLine.
                    indicatorLine.setImageDrawable(
                        if (isNight) ContextCompat.getDrawable(
                            this, R.drawable.purchase_bg_dark
                        ) else ContextCompat.getDrawable(
                            this, R.drawable.purchase_bg_light
                        )
                    )
                }
                binding.featuresContainer.addView(parent)
                // Each inner array is recycled inside the loop and the outer one after it; none of
                // their values is read after recycling.
                feature.recycle()
            }
            features.recycle()
        }

        val pref = PrefsHolder.preferences
        // Whether first_time is present picks the mode: a skip button with code 0, or a back
        // button with code 1. This activity only reads the key and never writes it.
        if (!pref.contains("first_time")) {
            binding.btnBack.isEnabled = false
            binding.btnBack.visibility = View.GONE
            binding.btnSkip.isEnabled = true
            binding.btnSkip.visibility = View.VISIBLE
            binding.btnSkip.setOnClickListener(ClickListener(this, 0))
        } else {

            binding.btnBack.isEnabled = true
            binding.btnBack.visibility = View.VISIBLE
            binding.btnBack.setOnClickListener(ClickListener(this, 1))
            binding.btnSkip.isEnabled = false
            binding.btnSkip.visibility = View.GONE
        }

        val typedValue = TypedValue()
        val result = theme.resolveAttribute(R.attr.billingAccentColor, typedValue, true)
        // typedValue.data is used directly as a color, so the attribute must resolve to a color
        // value. When it is absent, these views keep their layout colors.
        if (result) {
            val color = typedValue.data
            binding.btnPurchaseText.setTextColor(color)
            binding.tvPrivacy.setTextColor(color)
            binding.tvMonthlyPrice.setTextColor(color)

            binding.btnPurchaseIcon.setColorFilter(color)
        }

        // Codes 2, 3 and 4 tell the purchase, monthly and yearly controls apart for ClickListener.
        // Yearly starts selected and monthly does not.
        binding.btnPurchaseBg.setOnClickListener(ClickListener(this, 2))
        binding.btnMonthly.setOnClickListener(ClickListener(this, 3))
        binding.btnYearly.setOnClickListener(ClickListener(this, 4))
        binding.btnYearly.isSelected = true
        binding.btnMonthly.isSelected = false

        // Runs in lifecycleScope, so the work is cancelled with the activity's lifecycle. It
        // starts only after the views and listeners above are in place.
        lifecycleScope.launch {
            TrialLoader(this@BillingActivity)
        }
     }

    override fun finish() {
        super.finish()
        // Runs after super.finish so the pause and slide-out-bottom animations replace the default
        // exit transition on every finish path, including the early return in onCreate.
        overridePendingTransition(R.anim.pause, R.anim.slide_out_bottom)
    }
}
