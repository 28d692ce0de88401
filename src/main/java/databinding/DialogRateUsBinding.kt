/*
 * Finds the rate and later buttons in the dialog's root once, when the binding is made.
 */
package databinding

import N.g_2
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import onscreen.realtime.fpsmeterforgames.R

class DialogRateUsBinding(root: View) : g_2(root) {
    @JvmField
    val rateButton: AppCompatTextView = root.findViewById(R.id.rateButton)

    @JvmField
    val laterButton: AppCompatTextView = root.findViewById(R.id.laterButton)
}
