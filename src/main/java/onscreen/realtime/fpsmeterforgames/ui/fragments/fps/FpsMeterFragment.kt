/*
 * Sets up the fps meter screen: a start/stop button for the counter service, a status line that
 * follows the service's running state, two mode switches and a vertical offset slider, each tied
 * to its stored preference. Each control is first loaded from storage and then given a callback
 * that writes changes back.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.fps

import android.content.Intent
import androidx.core.content.ContextCompat
import base.BaseFragment
import databinding.FragmentFpsMeterBinding
import onscreen.realtime.fpsmeterforgames.R
import onscreen.realtime.fpsmeterforgames.services.FPSCounterService
import onscreen.realtime.fpsmeterforgames.services.FpsSettings
import onscreen.realtime.fpsmeterforgames.ui.activities.main.MainActivity
import onscreen.realtime.fpsmeterforgames.ui.views.setTitleText
import util.ValueRange

class FpsMeterFragment : BaseFragment<MainActivity, FragmentFpsMeterBinding>() {
    override val layoutId = R.layout.fragment_fps_meter
    /**
     * Lazy, because requireContext throws until the fragment is attached.
     */
    private val settings by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { FpsSettings(requireContext()) }

    override fun onInit() {
        with(binding()) {
            // A running service is stopped with its own stop action, as the notification's close
            // button does.
            startStopButton.setOnClickListener {
                val context = requireContext()
                // A null state, seen before any value is posted, counts as stopped.
                if (FPSCounterService.runningState.value == true) {
                    context.startService(Intent(context, FPSCounterService::class.java).apply {
                        action = "action_stop_service"
                    })
                } else {
                    // A service started this way must call startForeground soon after starting, or
                    // the system stops it.
                    ContextCompat.startForegroundService(context, Intent(context, FPSCounterService::class.java))
                }
            }
            // Bound to the view's lifecycle, so the observer is removed along with the view and is
            // called with the current state once it becomes active.
            FPSCounterService.runningState.observe(viewLifecycleOwner) { running ->
                statusText.setText(if (running) R.string.fps_running else R.string.fps_stopped)
                startStopButton.setText(if (running) R.string.fps_stop else R.string.fps_start)
            }

            overlayModeSwitch.binding.label.setText(R.string.fps_overlay_mode)
            overlayModeSwitch.setSwitchChecked(settings.overlayModePref.get())
            overlayModeSwitch.onSwitchCheckedCallback = { settings.overlayModePref.set(it as Boolean) }
            statusBarModeSwitch.binding.label.setText(R.string.fps_status_bar_mode)
            statusBarModeSwitch.setSwitchChecked(settings.statusBarModePref.get())
            statusBarModeSwitch.onSwitchCheckedCallback = { settings.statusBarModePref.set(it as Boolean) }

            offsetYSlider.setTitleText(getString(R.string.fps_offset_y))
            offsetYSlider.range = ValueRange(0, 100, 1)
            offsetYSlider.defaultValue = settings.offsetYPref.default
            offsetYSlider.value = settings.offsetYPref.get()
            offsetYSlider.onValueChangedCallback = { settings.offsetYPref.set((it as Number).toInt()) }
            // Called last, after range, default, value and callback are set, in the same order
            // that SettingsFragment's slider bind uses.
            offsetYSlider.bindListeners()
        }
    }
}
