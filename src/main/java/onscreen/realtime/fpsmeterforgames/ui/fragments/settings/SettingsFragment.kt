/*
 * Builds the settings screen from SettingsViewModel: two colour selectors sharing one palette, a
 * stroke switch, three sliders and four link buttons. Each control is primed with its stored value
 * and then handed a handler. The stroke switch and the sliders are billing-locked, and the toolbar
 * opens RateUsDialog.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.settings

import app.settings.listeners.MillisFormatter
import app.settings.listeners.SettingsClickListener
import app.settings.listeners.SettingsDialogAction
import app.settings.listeners.SettingsValueHandler
import base.BaseFragment
import databinding.FragmentSettingsBinding
import dialogs.RateUsDialog
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSettingsButton
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSlider
import onscreen.realtime.fpsmeterforgames.ui.views.setButtonText
import onscreen.realtime.fpsmeterforgames.ui.views.setTitleText
import org.koin.androidx.viewmodel.ext.android.viewModel
import util.ValueRange

class SettingsFragment : BaseFragment<MainActivity, FragmentSettingsBinding>() {
    override val layoutId = R.layout.fragment_settings
    /**
     * Resolved on first access through Koin, from the module that StartupDeclaration registers.
     */
    val viewModel: SettingsViewModel by viewModel()

    override fun onInit() {
        val settings = viewModel.settings
        with(binding) {
            toolbar.setTitle(R.string.settings_title)
            // Shows nothing while hostActivity is null.
            toolbar.onRateUsClicked = { hostActivity?.let { RateUsDialog(it).show() } }

            // Text colour -> color_index, stroke colour -> stroke_color_index; "add" opens the picker.
            val colors = viewModel.colors()
            primaryColorSelector.binding.label.setText(R.string.settings_text_color)
            // Both selectors get the same list, read once, so color_index and stroke_color_index
            // both index into one palette.
            primaryColorSelector.colors = colors
            primaryColorSelector.selected = settings.colorIndexPref.get()
            primaryColorSelector.onColorSelected = { settings.colorIndexPref.set(it as Int) }
            primaryColorSelector.onAddColor = SettingsDialogAction(this@SettingsFragment, 0)
            secondaryColorSelector.binding.label.setText(R.string.settings_stroke_color)
            secondaryColorSelector.colors = colors
            secondaryColorSelector.selected = settings.strokeColorIndexPref.get()
            secondaryColorSelector.onColorSelected = { settings.strokeColorIndexPref.set(it as Int) }
            secondaryColorSelector.onAddColor = SettingsDialogAction(this@SettingsFragment, 1)

            strokeSwitch.binding.label.setText(R.string.settings_stroke)
            strokeSwitch.setSwitchChecked(settings.strokePref.get())
            // Handler kinds run 0 for the stroke switch, then 1, 2 and 3 for text size, offset X
            // and interval.
            strokeSwitch.onSwitchCheckedCallback = SettingsValueHandler(this@SettingsFragment, 0)
            strokeSwitch.billingLocked = true

            // 10 to 40 in steps of 1 gives 31 values; the stored default 14 lies inside.
            textSizeSlider.bind(R.string.settings_text_size, ValueRange(10, 40, 1), settings.textSizePref.default, settings.textSizePref.get(), 1)
            offsetXSlider.bind(R.string.settings_offset_x, ValueRange(0, 100, 1), settings.offsetXPref.default, settings.offsetXPref.get(), 2)
            intervalSlider.onTitleFormat = MillisFormatter
            // 100 to 1000 in steps of 50 gives 19 values; the default 200 is the third.
            intervalSlider.bind(R.string.settings_interval, ValueRange(100, 1000, 50), settings.updateIntervalPref.default, settings.updateIntervalPref.get(), 3)

            // Action codes 0 to 3 tell SettingsClickListener which button was tapped.
            settingsButton.bind(R.string.settings_button_settings, 0)
            privacyButton.bind(R.string.settings_privacy, 1)
            termsButton.bind(R.string.settings_terms, 2)
            subscriptionButton.bind(R.string.settings_manage_subscription, 3)
        }
    }

    /** A slider on its preference: the paywall locks it; kind is SettingsValueHandler's. */
    private fun CustomSlider.bind(title: Int, range: ValueRange, default: Int, current: Int, kind: Int) {
        // Same order as the fps screen's slider: range before value, and listeners bound last once
        // everything is set.
        setTitleText(getString(title))
        this.range = range
        defaultValue = default
        value = current
        onValueChangedCallback = SettingsValueHandler(this@SettingsFragment, kind)
        billingLocked = true
        bindListeners()
    }

    private fun CustomSettingsButton.bind(title: Int, action: Int) {
        // action selects what SettingsClickListener does for this button.
        setButtonText(getString(title))
        setOnClickListener(SettingsClickListener(this@SettingsFragment, action))
    }
}
