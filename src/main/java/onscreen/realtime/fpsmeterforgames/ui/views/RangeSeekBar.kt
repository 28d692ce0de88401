/*
 * Maps a stepped range onto SeekBar progress, in both directions and through wrapped listeners.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import android.content.Context
import android.util.AttributeSet
import android.widget.SeekBar
import androidx.appcompat.widget.AppCompatSeekBar
import util.ValueRange

/**
 * A SeekBar over range: progress counts steps from range.min, while value and the listener's
 * progress are in range units (min + steps * step).
 */
class RangeSeekBar(context: Context, attrs: AttributeSet?) : AppCompatSeekBar(context, attrs) {

    /**
     * The initializer skips the setter, so max stays at SeekBar's default of 100, which matches
     * this range's 100 steps.
     */
    var range = ValueRange(0, 100, 1)
        set(value) {
            field = value
            // Integer division: 100 to 1000 by 50 gives 18; 0 to 10 by 3 gives 3, so the top value
            // is 9.
            max = (value.max - value.min) / value.step
        }

    var value: Int
        get() = toValue(progress)
        set(value) {
            // Out-of-range values are clamped and off-step values round down: 175 in 100 to 1000
            // by 50 becomes step 1, which reads back as 150.
            progress = (value.coerceIn(range.min, range.max) - range.min) / range.step
        }

    private fun toValue(steps: Int) = range.min + steps * range.step

    override fun setOnSeekBarChangeListener(listener: OnSeekBarChangeListener?) {
        super.setOnSeekBarChangeListener(listener?.let {
            object : OnSeekBarChangeListener {
                override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) =
                    it.onProgressChanged(seekBar, toValue(progress), fromUser)

                override fun onStartTrackingTouch(seekBar: SeekBar?) = it.onStartTrackingTouch(seekBar)

                override fun onStopTrackingTouch(seekBar: SeekBar?) = it.onStopTrackingTouch(seekBar)
            }
        })
    }
}
