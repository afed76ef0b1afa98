package app.remove.util

import android.content.SharedPreferences
import app.remove.utils.SharedUtils

/** The app's preferences (SharedUtils must have been initialised by the Application). */
fun appPreferences(): SharedPreferences = SharedUtils.getPreferences()

/** The stored string, or null when the key is unset. */
fun SharedPreferences.readString(key: String): String? = getString(key, null)
