/*
 * Binds the settings screen by finding each custom control by id in the root, once, in declaration
 * order. The fields are non-null, so an id missing from the layout throws when the binding is
 * built rather than when the control is first used. The controls are the toolbar, two color
 * selectors, a stroke switch, three sliders and four settings buttons.
 */
package databinding

import N.g_2
import android.view.View
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.views.CustomColorSelector
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSettingsButton
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSlider
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSwitch
import onscreen.realtime.fpsmeterforgames.ui.views.CustomToolbar

class FragmentSettingsBinding(root: View) : g_2(root) {
    @JvmField
    val toolbar: CustomToolbar = root.findViewById(R.id.toolbar)

    @JvmField
    val primaryColorSelector: CustomColorSelector = root.findViewById(R.id.primaryColorSelector)

    @JvmField
    val secondaryColorSelector: CustomColorSelector = root.findViewById(R.id.secondaryColorSelector)

    @JvmField
    val strokeSwitch: CustomSwitch = root.findViewById(R.id.strokeSwitch)

    @JvmField
    val textSizeSlider: CustomSlider = root.findViewById(R.id.textSizeSlider)

    @JvmField
    val offsetXSlider: CustomSlider = root.findViewById(R.id.offsetXSlider)

    @JvmField
    val intervalSlider: CustomSlider = root.findViewById(R.id.intervalSlider)

    @JvmField
    val settingsButton: CustomSettingsButton = root.findViewById(R.id.settingsButton)

    @JvmField
    val privacyButton: CustomSettingsButton = root.findViewById(R.id.privacyButton)

    @JvmField
    val termsButton: CustomSettingsButton = root.findViewById(R.id.termsButton)

    @JvmField
    val subscriptionButton: CustomSettingsButton = root.findViewById(R.id.subscriptionButton)
}
