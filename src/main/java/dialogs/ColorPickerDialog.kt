/*
 * Runs a colour picker around one HSV array: touches on the hue bar and on the saturation–value
 * square write into it, update draws the preview and both cursors from it, and OK turns it into
 * the colour int. Cursor offsets scale by view sizes, so update runs again after each layout
 * change.
 */
package dialogs

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import callback.ValueCallback
import databinding.DialogColorPickerBinding
import onscreen.realtime.fpsmeterforgames.DataBinderMapperImpl
import onscreen.realtime.fpsmeterforgames.R

/**
 * Picks a colour on a hue bar (hue grows top to bottom) and a saturation–value square; OK hands
 * the colour int to onColor.
 */
class ColorPickerDialog(activity: Activity, private val onColor: ValueCallback<Int>) : AppCompatDialog(activity) {

    /**
     * Hue in degrees, then saturation and value from 0 to 1; the start, 0, 1, 1, is pure red.
     */
    private val hsv = floatArrayOf(0f, 1f, 1f)

    val binding = LayoutInflater.from(activity).inflate(R.layout.dialog_color_picker, null).let {
        DataBinderMapperImpl().b(it, R.layout.dialog_color_picker) as DialogColorPickerBinding
    }

    init {
        setContentView(binding.root)
        with(binding.picker) {
            viewHue.setImageDrawable(
                GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.MAGENTA, Color.RED)
                )
            )
            // Set only once, so it keeps showing the starting colour while newColor follows the
            // picks.
            oldColor.setBackgroundColor(Color.HSVToColor(hsv))
            viewHue.setOnTouchListener { view, event ->
                hsv[0] = (360f * event.y / view.height).coerceIn(0f, 359.9f)
                viewSatVal.setHue(hsv[0])
                update()
                true
            }
            viewSatVal.setOnTouchListener { view, event ->
                hsv[1] = (event.x / view.width).coerceIn(0f, 1f)
                hsv[2] = 1f - (event.y / view.height).coerceIn(0f, 1f)
                update()
                true
            }
            viewContainer.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> update() }
        }
        binding.okButton.setOnClickListener {
            onColor(Color.HSVToColor(hsv))
            dismiss()
        }
        binding.cancelButton.setOnClickListener { dismiss() }
        update()
    }

    /** Shows the picked colour and puts both cursors on it. */
    private fun update() {
        with(binding.picker) {
            newColor.setBackgroundColor(Color.HSVToColor(hsv))
            // Centres the cursor on the hue: hue 180 on a 300-pixel bar with a 20-pixel cursor
            // gives 150 minus 10, so 140.
            hueCursor.translationY = viewHue.height * hsv[0] / 360f - hueCursor.height / 2f
            satValCursor.translationX = viewSatVal.width * hsv[1] - satValCursor.width / 2f
            satValCursor.translationY = viewSatVal.height * (1f - hsv[2]) - satValCursor.height / 2f
        }
    }
}
