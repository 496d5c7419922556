/*
 * A single eager instance reads and writes strings and booleans in one private preferences file.
 * The file is fetched on each access, so the application context is needed only when a value is
 * first used.
 */
package app.common

import android.content.Context
import android.content.SharedPreferences
import core.AppContext

/** The app's general settings in SharedPreferences "app_prefs". */
class PreferenceStore private constructor() {
    private val prefs: SharedPreferences
        get() = AppContext.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * A stored null string also yields the default.
     */
    fun getString(key: String, default: String = ""): String = prefs.getString(key, default) ?: default
    /**
     * apply updates memory at once and writes to disk in the background.
     */
    fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
    fun getBoolean(key: String, default: Boolean = false): Boolean = prefs.getBoolean(key, default)
    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    companion object {
        private val instance = PreferenceStore()

        @JvmStatic
        fun getInstance(): PreferenceStore = instance
    }
}
