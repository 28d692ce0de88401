/*
 * Wraps one boolean key: get returns default while the key is absent, and set saves with apply,
 * which writes to disk in the background.
 */
package onscreen.realtime.fpsmeterforgames.services

import android.content.SharedPreferences

class BooleanPreference(private val prefs: SharedPreferences, val key: String, val default: Boolean) {
    fun get(): Boolean = prefs.getBoolean(key, default)

    fun set(value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
