/*
 * Runs one of three deferred actions chosen by role, casting a and b to whatever that role needs.
 * The two billing roles pass C_2.m to the listener in b, and the product-details role also passes
 * an empty list. The countdown role lowers the FeaturesDialog's dayLengthSeconds, writes the
 * result into the TextView in b, and posts this same Runnable again on the dialog's handler.
 */
package androidx.appcompat.widget

import android.widget.TextView

import billing.FeaturesDialog
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.C_2
import com.android.billingclient.api.ProductDetailsResponseListener

import java.util.Locale

/**
 * Runnables by role. 13 and 18 answer a billing call that timed out (acknowledge, product
 * details); 22 is one tick of the FeaturesDialog countdown.
 */
class j_2(@JvmField val a: Any, @JvmField val b: Any, @JvmField val role: Int) : Runnable {

    override fun run() {
        when (role) {
            13 -> (b as AcknowledgePurchaseResponseListener).onAcknowledgePurchaseResponse(C_2.m)

            18 -> (b as ProductDetailsResponseListener).onProductDetailsResponse(C_2.m, ArrayList())

            22 -> {
                // One second less each tick, shown as hh:mm:ss, until zero.
                val dialog = a as FeaturesDialog
                // The guard keeps the count from going below zero, so a tick that starts at 0 just
                // shows 00:00:00.
                if (dialog.dayLengthSeconds > 0)
                    dialog.dayLengthSeconds -= 1
                // With 3725 left, the tick stores 3724 and shows 01:02:04: 3724/3600 gives 1 hour,
                // 124/60 gives 2 minutes and 4 seconds are left over.
                val seconds = dialog.dayLengthSeconds
                (b as TextView).text = String.format(
                    Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60
                )
                // Reposting happens only while time is left, so the chain ends on the tick that
                // shows zero.
                if (seconds > 0)
                    dialog.handler.postDelayed(this, 1000L)
            }
        }
    }
}
