/*
 * Toolbar with a title and an action button whose click invokes onRateUsClicked. setTitle parses a
 * string resource as compact HTML, so markup in the resource shows as styling.
 */
package onscreen.realtime.fpsmeterforgames.ui.views

import androidx.core.text.HtmlCompat
import databinding.ViewCustomToolbarBinding as CustomToolbarBinding
import callback.ActionCallback
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.StringRes
import androidx.appcompat.widget.LinearLayoutCompat

class CustomToolbar(context: Context, attrs: AttributeSet?) :
    LinearLayoutCompat(context, attrs) {

    val binding: CustomToolbarBinding =
        CustomToolbarBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )

    var onRateUsClicked: ActionCallback? = null
    var onSettingsClicked: ActionCallback? = null

    init {

        with(binding) {

            // The callback is read at click time, so it may be set after construction.
            actionButton.setOnClickListener { onRateUsClicked?.invoke() }

        }

    }

    fun setTitle(@StringRes resId: Int) {
        // For example, a resource of "<b>A</b> b" shows A in bold followed by plain b.
        binding.title.text = HtmlCompat.fromHtml(
            context.getString(resId),
            HtmlCompat.FROM_HTML_MODE_COMPACT
        )
    }

    companion object {
        const val INITIAL_VALUE = 0
    }

}
