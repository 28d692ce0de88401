/*
 * Wraps a switch and forwards every checked change as a Boolean to onSwitchCheckedCallback,
 * including changes made through setSwitchChecked. When billingLocked is true and the billing
 * state reads 2, a touch-down opens the billing screen and is consumed, so the switch does not
 * toggle.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import databinding.ViewCustomSwitchBinding as CustomSwitchBinding
import callback.ValueCallback
import billing.BillingUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.appcompat.widget.LinearLayoutCompat

class CustomSwitch(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    val binding: CustomSwitchBinding =
        CustomSwitchBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    var onSwitchCheckedCallback: ValueCallback<Any?>? = null

    var billingLocked: Boolean = false

    init {
        // The callback is looked up on each change, so it can be assigned after construction.
        binding.switchView.setOnCheckedChangeListener { _, isChecked ->
            onSwitchCheckedCallback?.invoke(isChecked)
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Bloqueamos “semánticamente” el acceso al switch cuando está locked
        if (ev?.action == MotionEvent.ACTION_DOWN && billingLocked && BillingUtils.getBillingState() == 2) {

            BillingUtils.showBillingScreen(context, null)

            // Returning true keeps the touch from reaching the switch for the rest of the gesture.
            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    fun setSwitchChecked(isOn: Boolean) {
        // Skipped in the layout preview, leaving the state from the layout file.
        if (!isInEditMode) {
            binding.switchView.isChecked = isOn
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
