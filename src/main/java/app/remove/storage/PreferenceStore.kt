/*
 * Reads and writes integer counters in the shared app preferences; an unset key reads as 0, and
 * writes are applied in the background.
 */
package app.remove.storage

import app.remove.utils.SharedUtils

/** Counters kept in the app's preferences. */
class PreferenceStore {

    fun getInt(key: String): Int = SharedUtils.getPreferences().getInt(key, 0)

    fun putInt(key: String, value: Int) {
        SharedUtils.getPreferences().edit().putInt(key, value).apply()
    }
}
