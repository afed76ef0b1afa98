/*
 * Holds the application context for preferences and an in-memory premium flag. init must run
 * before any preference call, and the billing state keeps the flag current.
 */
package app.remove.utils

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The app's preferences and small shared helpers. [init] is called by the Application. */
object SharedUtils {
    /**
     * Any preference read before init throws, because this property is not set yet.
     */
    private lateinit var appContext: Context

    /**
     * Starts false on every launch and is not stored, so isPremium returns false until billing
     * calls setPremium.
     */
    private val premiumFlow = MutableStateFlow(false)

    /** [isPremium] as a flow, for screens that follow it. */
    @JvmStatic
    val premiumState: StateFlow<Boolean> = premiumFlow

    /** Set by the billing state: true while the user holds a premium purchase. */
    @JvmStatic
    fun setPremium(value: Boolean) {
        premiumFlow.value = value
    }

    @JvmStatic
    fun init(context: Context) {
        // The application context is kept, never an Activity, so this object keeps no screen
        // alive.
        appContext = context.applicationContext
    }

    @JvmStatic
    fun getPreferences(): SharedPreferences =
        appContext.getSharedPreferences("ixvelio_prefs", Context.MODE_PRIVATE)

    @JvmStatic
    fun getBoolean(key: String, default: Boolean, prefs: SharedPreferences): Boolean =
        prefs.getBoolean(key, default)

    @JvmStatic
    fun putBoolean(key: String, value: Boolean, prefs: SharedPreferences) {
        prefs.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = view.findViewById(id)

    @JvmStatic
    fun isPremium(): Boolean = premiumFlow.value

    @JvmStatic
    fun setInstallReferrer(referrer: String) {
        // apply writes to disk in the background; a read right after it already sees the new
        // value.
        getPreferences().edit().putString("INSTALL_REFERRER", referrer).apply()
    }

    @JvmStatic
    fun getInstallReferrer(): String? = getPreferences().getString("INSTALL_REFERRER", null)
}
