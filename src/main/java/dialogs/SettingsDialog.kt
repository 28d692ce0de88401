/*
 * Builds a read-only summary of the overlay settings as one formatted message with a single OK
 * button.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.services.FpsSettings

/**
 * Shows the overlay's current settings.
 */
class SettingsDialog(activity: Activity) : AlertDialog(activity) {

    init {
        // Values are read once here, so the message shows them as they were on opening and does
        // not follow later changes.
        val settings = FpsSettings(activity)
        val colors = settings.colors
        fun onOff(on: Boolean) = context.getString(if (on) R.string.settings_on else R.string.settings_off)
        setTitle(R.string.settings_button_settings)
        setMessage(
            context.getString(
                R.string.settings_dialog_message,
                settings.textSizePref.get(),
                colors.getOrNull(settings.colorIndexPref.get())?.name,
                onOff(settings.strokePref.get()),
                colors.getOrNull(settings.strokeColorIndexPref.get())?.name,
                settings.offsetXPref.get(),
                settings.offsetYPref.get(),
                settings.updateIntervalPref.get(),
                onOff(settings.overlayModePref.get()),
                onOff(settings.statusBarModePref.get())
            )
        )
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok)) { _, _ -> }
    }
}
