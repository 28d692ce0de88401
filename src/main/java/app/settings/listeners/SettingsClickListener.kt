/*
 * Handles clicks on settings entries, choosing the behavior from an integer code fixed at
 * construction: a settings dialog, a privacy policy page, or the store's subscription management
 * page. The dialog and page actions do nothing without a host activity, while the subscription
 * path calls requireActivity.
 */
package app.settings.listeners

import android.content.Intent
import android.net.Uri
import android.view.View

import billing.BillingUtils
import dialogs.SettingsDialog
import prefs.PrefsHolder

import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsFragment

class SettingsClickListener(private val fragment: SettingsFragment, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val activity = fragment.hostActivity
                if (activity != null) {
                    SettingsDialog(activity).show()
                }
            }
            1 -> fragment.hostActivity?.openUrl("https://www.freeprivacypolicy.com/live/PRIVACY_POLICY_ID")
            2 -> fragment.hostActivity?.openUrl("https://www.freeprivacypolicy.com/live/PRIVACY_POLICY_ID")
            else -> {
                val activity = fragment.requireActivity()
                val sku = PrefsHolder.preferences.getString("subscribed", null)
                // The per-product page is used only when a SKU is stored, subscriptions are
                // supported and the SKU isn't the "NOT_SUPPORTED" marker; otherwise the general
                // subscriptions list opens.
                val subscriptionsUrl =
                    if (sku != null && !BillingUtils.ARE_SUBS_NOT_SUPPORTED && sku != "NOT_SUPPORTED") {
                        "https://play.google.com/store/account/subscriptions?sku=$sku&package=" + activity.packageName
                    } else {
                        "https://play.google.com/store/account/subscriptions"
                    }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(subscriptionsUrl))
                // The activity starts only if some app can handle the view intent, which avoids
                // ActivityNotFoundException.
                if (intent.resolveActivity(activity.packageManager) != null) {
                    activity.startActivity(intent)
                }
            }
        }
    }
}
