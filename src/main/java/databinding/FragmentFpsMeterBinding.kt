/*
 * Holds the FPS meter screen's controls, each found by id once, when the binding is built from the
 * inflated root. findViewById returns null for an id the layout lacks, and assigning that to these
 * non-null fields throws during construction.
 */
package databinding

import N.g_2
import android.view.View
import android.widget.Button
import android.widget.TextView
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSlider
import onscreen.realtime.fpsmeterforgames.ui.views.CustomSwitch

class FragmentFpsMeterBinding(root: View) : g_2(root) {
    @JvmField val statusText: TextView = root.findViewById(R.id.statusText)
    @JvmField val startStopButton: Button = root.findViewById(R.id.startStopButton)
    @JvmField val overlayModeSwitch: CustomSwitch = root.findViewById(R.id.overlayModeSwitch)
    @JvmField val statusBarModeSwitch: CustomSwitch = root.findViewById(R.id.statusBarModeSwitch)
    @JvmField val offsetYSlider: CustomSlider = root.findViewById(R.id.offsetYSlider)
}
