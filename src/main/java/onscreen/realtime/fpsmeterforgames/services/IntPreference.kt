/*
 * Wraps one int key: get returns default while the key is absent, and set saves with apply.
 */
package onscreen.realtime.fpsmeterforgames.services

import android.content.SharedPreferences

class IntPreference(private val prefs: SharedPreferences, val key: String, val default: Int) {
    fun get(): Int = prefs.getInt(key, default)

    fun set(value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
