/*
 * Binds the slider layout's title, value text, seek bar and reset icon, each looked up by id once
 * at construction. An id the root lacks makes construction throw, since the fields are non-null.
 * inflate passes view_custom_slider to inflateBound.
 */
package databinding

import N.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.views.RangeSeekBar

class ViewCustomSliderBinding(root: View) : g_2(root) {
    @JvmField
    val titleText: AppCompatTextView = root.findViewById(R.id.titleText)

    @JvmField
    val valueText: AppCompatTextView = root.findViewById(R.id.valueText)

    /**
     * A RangeSeekBar, so its value and its listener's progress are in range units, not raw steps.
     */
    @JvmField
    val seekBar: RangeSeekBar = root.findViewById(R.id.seekBar)

    @JvmField
    val resetButton: AppCompatImageView = root.findViewById(R.id.resetButton)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ViewCustomSliderBinding =
            inflateBound(inflater, R.layout.view_custom_slider, parent, attachToRoot)
    }
}
