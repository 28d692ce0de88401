/*
 * Gives typed access to the settings button layout's icon and title, each found by id once when
 * the binding is built; construction throws if the root lacks either id, because both fields are
 * non-null. inflate hands the view_custom_settings_button layout to inflateBound.
 */
package databinding

import N.g_2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import onscreen.realtime.fpsmeterforgames.R

class ViewCustomSettingsButtonBinding(root: View) : g_2(root) {
    @JvmField
    val icon: AppCompatImageView = root.findViewById(R.id.icon)

    @JvmField
    val title: AppCompatTextView = root.findViewById(R.id.title)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToRoot: Boolean): ViewCustomSettingsButtonBinding =
            inflateBound(inflater, R.layout.view_custom_settings_button, parent, attachToRoot)
    }
}
