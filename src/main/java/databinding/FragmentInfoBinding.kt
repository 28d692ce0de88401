/*
 * Every field is looked up by id once, from the root the binding is built with. A layout missing
 * one of these ids fails at construction, because findViewById returns null for a non-null field.
 * This binding only finds the views; the values are written into them elsewhere.
 */
package databinding

import N.g_2
import android.view.View
import android.widget.TextView
import onscreen.realtime.fpsmeterforgames.R

/**
 * Binding of fragment_info: the value texts InfoFragment fills in.
 */
class FragmentInfoBinding(root: View) : g_2(root) {
    @JvmField val openGlValue: TextView = root.findViewById(R.id.openGlValue)
    @JvmField val dpiValue: TextView = root.findViewById(R.id.dpiValue)
    @JvmField val resolutionValue: TextView = root.findViewById(R.id.resolutionValue)
    @JvmField val refreshRateValue: TextView = root.findViewById(R.id.refreshRateValue)
    @JvmField val screenSizeValue: TextView = root.findViewById(R.id.screenSizeValue)
    @JvmField val hdrValue: TextView = root.findViewById(R.id.hdrValue)
    @JvmField val colorBufferFloatValue: TextView = root.findViewById(R.id.colorBufferFloatValue)
    @JvmField val deviceInfoValue: TextView = root.findViewById(R.id.deviceInfoValue)
    @JvmField val screenTimeoutValue: TextView = root.findViewById(R.id.screenTimeoutValue)
}
