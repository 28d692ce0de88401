/*
 * Seek bar with a title, a value label and a reset button, whose range and value live in the bound
 * seekBar. bindListeners must be called before drags or resets report anything. Once it is called,
 * a drag reports each user step and then the final value again on release, and reset jumps to
 * defaultValue. onTitleFormat, when set, turns a number into label text. A locked slider opens the
 * billing screen on touch-down when the billing state reads 2.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import callback.ValueCallback
import util.ValueRange as SliderRange
import databinding.ViewCustomSliderBinding as CustomSliderBinding
import billing.BillingUtils
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.widget.SeekBar
import android.widget.SeekBar.OnSeekBarChangeListener
import androidx.appcompat.widget.LinearLayoutCompat
import onscreen.realtime.fpsmeterforgames.R

class CustomSlider(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs),
    OnSeekBarChangeListener {

    val binding: CustomSliderBinding =
        CustomSliderBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    var onValueChangedCallback: ValueCallback<Any?>? = null

    var onTitleFormat: ValueCallback<Any?>? = null

    var defaultValue = INITIAL_VALUE

    var billingLocked: Boolean = false

    var range: SliderRange
        get() = binding.seekBar.range
        set(value) {
            binding.seekBar.range = value
        }

    var value: Int
        get() = binding.seekBar.value
        set(value) {
            binding.seekBar.value = value
            // The callback must return a String or null, and null or no formatter falls back to
            // the plain number.
            binding.valueText.text = (onTitleFormat?.invoke(value) as String?) ?: value.toString()
        }

    fun bindListeners() {

        binding.seekBar.setOnSeekBarChangeListener(this)

        binding.resetButton.setOnClickListener {
            binding.seekBar.value = defaultValue
            // Reported here because the change listener below only forwards user-driven changes.
            onValueChangedCallback?.invoke(defaultValue)
        }

    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

        binding.valueText.text = (onTitleFormat?.invoke(progress) as String?) ?: progress.toString()

        // Changes made from code only refresh the label, so setting value does not echo back to
        // the owner.
        if (fromUser) {
            onValueChangedCallback?.invoke(progress)
        }

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {}
    override fun onStopTrackingTouch(seekBar: SeekBar?) {

        // Sends the settled value once more on release, after any per-step reports.
        onValueChangedCallback?.invoke(value)

    }

    fun setParamEnabled(isEnabled: Boolean) {

        this.isEnabled = isEnabled

        // In the layout preview only the container flag changes.
        if (!isInEditMode) {

            binding.resetButton.isEnabled = isEnabled

            // Enabled shows a white tint, and disabled clears the tint so the drawable's own color
            // shows.
            binding.resetButton.imageTintList =
                if (isEnabled) resources.getColorStateList(R.color.always_white, null)
                else null

            binding.seekBar.isEnabled = isEnabled

        }

    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        // Bloqueamos “semánticamente” el acceso al slider cuando está locked
        if (ev?.action == MotionEvent.ACTION_DOWN && billingLocked && BillingUtils.getBillingState() == 2) {

            BillingUtils.showBillingScreen(context, null)

            return true
        }

        return super.onInterceptTouchEvent(ev)
    }

    companion object {
        /**
         * Starting defaultValue, which the reset button restores unless reassigned.
         */
        const val INITIAL_VALUE = 0
    }

}

fun CustomSlider.setTitleText(text: String) {
    binding.titleText.setText(text)
}
