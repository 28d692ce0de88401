/*
 * Inflates an icon-and-title layout into this view, and the two extension functions below set the
 * image and the title through the public binding.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.LinearLayoutCompat
import databinding.ViewCustomSettingsButtonBinding as CustomSettingsButtonBinding

class CustomSettingsButton(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    /**
     * Inflating with attachToParent set to true makes the layout a child of this view.
     */
    val binding: CustomSettingsButtonBinding =
        CustomSettingsButtonBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

}

fun CustomSettingsButton.setButtonIcon(icon: Drawable) {
    binding.icon.setImageDrawable(icon)
}

fun CustomSettingsButton.setButtonText(text: String) {
    binding.title.setText(text)
}
