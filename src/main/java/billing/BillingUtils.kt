/*
 * Holds process-wide paywall state: flags and the callback the paywall runs when it closes.
 * showBillingScreen stores the callback before starting BillingActivity, so the activity finds it
 * already set, and a second call replaces the first callback.
 */
package billing

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.sdk.billinglibrary.BillingActivity
import prefs.PrefsHolder

/**
 * Entry points of the paywall. Billing state 2 means not subscribed.
 */
object BillingUtils {
    @JvmField
    var ARE_SUBS_NOT_SUPPORTED = false

    @JvmField
    var skipSetup = false

    @JvmField
    var closeCallback: (() -> Unit)? = null

    @JvmStatic
    fun getBillingState(): Int =
        if (PrefsHolder.preferences.getString("subscribed", null).isNullOrEmpty()) 2 else 1

    @JvmStatic
    fun showBillingScreen(context: Context, callback: (() -> Unit)?) {
        closeCallback = callback
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity, such as the application
        // context, start the paywall.
        context.startActivity(Intent(context, BillingActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @JvmStatic
    fun startPayFlow(activity: Activity, callback: () -> Unit) {
        showBillingScreen(activity, callback)
    }

    /**
     * Type 2 opens the paywall after onboarding; the paywall itself ends at once for a subscriber.
     */
    @JvmStatic
    fun getPayFlowType(): Int = 2
}
