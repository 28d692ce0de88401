/*
 * A global slot; reading preferences before it is set throws.
 */
package prefs

import android.content.SharedPreferences

/**
 * The "billing" preferences; App sets them at start.
 */
object PrefsHolder {
    @JvmStatic
    lateinit var preferences: SharedPreferences
}
