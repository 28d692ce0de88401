/*
 * Opens a color picker whose chosen color is added to the palette; kind 0 targets the primary
 * selector and any other kind targets the secondary one.
 */
package app.settings.listeners

import dialogs.ColorPickerDialog

import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsFragment

class SettingsDialogAction(val fragment: SettingsFragment, private val kind: Int) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                // Without a host activity no dialog is shown.
                val activity = fragment.hostActivity
                if (activity != null) {
                    ColorPickerDialog(activity, CustomColorAdder(fragment, false)).show()
                }
            }
            else -> {
                val activity = fragment.hostActivity
                if (activity != null) {
                    ColorPickerDialog(activity, CustomColorAdder(fragment, true)).show()
                }
            }
        }
    }
}
