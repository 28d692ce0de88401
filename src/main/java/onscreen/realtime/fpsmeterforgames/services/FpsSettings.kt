/*
 * Groups typed handles on each overlay preference and on the colour palette. Every getter reads
 * storage afresh, so values written elsewhere, for example by the settings screen, show on the
 * next read.
 */
package onscreen.realtime.fpsmeterforgames.services

import android.content.Context
import android.content.SharedPreferences
import model.ColorItem
import storage.ColorPresetStore

/**
 * The overlay's preferences, kept in the app's default SharedPreferences, and its colour palette.
 */
class FpsSettings(context: Context) {
    val prefs: SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    val textSizePref = IntPreference(prefs, "text_size", 14)
    val overlayModePref = BooleanPreference(prefs, "is_overlay_mode", true)
    val statusBarModePref = BooleanPreference(prefs, "is_status_bar_mode", false)
    val strokePref = BooleanPreference(prefs, "is_stroke", false)
    val colorIndexPref = IntPreference(prefs, "color_index", 0)
    /**
     * An index into colors, here the sixth entry; it can exceed a shorter palette.
     */
    val strokeColorIndexPref = IntPreference(prefs, "stroke_color_index", 5)
    val offsetXPref = IntPreference(prefs, "text_offset_x", 0)
    val offsetYPref = IntPreference(prefs, "text_offset_y", 0)
    /**
     * In milliseconds: FrameTimer multiplies it by 1,000,000 to compare it with frame times in
     * nanoseconds.
     */
    val updateIntervalPref = IntPreference(prefs, "update_interval", 200)

    /**
     * Each FpsSettings opens its own helper on the shared color_presets.db.
     */
    private val colorStore = ColorPresetStore(context)

    val offsetX: Int
        get() = offsetXPref.get()

    val offsetY: Int
        get() = offsetYPref.get()

    /**
     * Read from the store on each use, so colours added on the settings screen are included.
     */
    val colors: List<ColorItem>
        get() = colorStore.getPresets()
}
