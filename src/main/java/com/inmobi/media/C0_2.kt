/*
 * Picks a click action by role, casting a and b to what that role needs; any other role does
 * nothing. In role 2 the close callback runs after the dialog is dismissed and before the activity
 * finishes.
 */
package com.inmobi.media

import android.view.View

import billing.BillingUtils
import billing.FeaturesDialog
import com.sdk.billinglibrary.BillingActivity

/**
 * Click handlers by role. Role 2 closes the trial dialog and leaves the paywall.
 */
class C0_2(@JvmField val role: Int, @JvmField val a: Any, @JvmField val b: Any) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (role) {
            2 -> {
                (a as FeaturesDialog).dismiss()
                BillingUtils.closeCallback?.invoke()
                (b as BillingActivity).finish()
            }
        }
    }
}
