/*
 * Passes a settings value to the view model, choosing the target by kind; kind 0 expects a
 * Boolean, and other kinds expect a Number.
 */
package app.settings.listeners

import onscreen.realtime.fpsmeterforgames.ui.fragments.settings.SettingsFragment

class SettingsValueHandler(val fragment: SettingsFragment, private val kind: Int) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            0 -> fragment.viewModel.toggle.update(value as Boolean)
            else -> invoke((value as Number).toInt())
        }
    }

    fun invoke(value: Int) {
        // Any kind other than 1 or 2, even 0, updates the third slider.
        when (kind) {
            1 -> fragment.viewModel.firstSlider.update(value)
            2 -> fragment.viewModel.secondSlider.update(value)
            else -> fragment.viewModel.thirdSlider.update(value)
        }
    }
}
