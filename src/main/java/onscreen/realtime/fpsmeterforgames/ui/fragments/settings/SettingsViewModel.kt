/*
 * Holds the settings screen's palette access and an FpsSettings, plus one Setting per stored
 * control that writes straight to its preference.
 */
package onscreen.realtime.fpsmeterforgames.ui.fragments.settings

import android.content.Context
import androidx.lifecycle.ViewModel
import callback.ValueCallback
import model.ColorItem
import onscreen.realtime.fpsmeterforgames.services.FpsSettings
import storage.ColorPresetStore

/**
 * The settings screen's data: the colour palette and the overlay preferences its controls set.
 */
class SettingsViewModel(context: Context) : ViewModel() {

    /**
     * A second helper on the same database file that settings uses for its colors.
     */
    private val store = ColorPresetStore(context)

    val settings = FpsSettings(context)

    /**
     * Reads the table on each call; nothing is cached.
     */
    fun colors(): List<ColorItem> = store.getPresets()

    fun saveColors(list: List<ColorItem>) = store.savePresets(list)

    /** is_stroke */
    val toggle = Setting<Boolean> { settings.strokePref.set(it) }

    /** text_size */
    val firstSlider = Setting<Int> { settings.textSizePref.set(it) }

    /** text_offset_x */
    val secondSlider = Setting<Int> { settings.offsetXPref.set(it) }

    /** update_interval */
    val thirdSlider = Setting<Int> { settings.updateIntervalPref.set(it) }

    /**
     * One control's preference: update stores the value, so a running overlay follows it.
     */
    class Setting<T>(private val persist: ValueCallback<T>) {
        /**
         * Keeps no copy of value; each call is one write.
         */
        fun update(value: T) {
            persist(value)
        }
    }
}
