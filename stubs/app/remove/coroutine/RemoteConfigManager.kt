// Stands in for the app's Firebase Remote Config wrapper: serves the config's local defaults.
package app.remove.coroutine

/** Whether the Magic Fill service accepts the app's credentials. */
data class MagicFillExtra(val isAuthenValid: Boolean)

/**
 * freeMagicFillRun is the number of free Magic Fill runs (unset counts as 0), freeUsageLimits the
 * free uses of each feature.
 */
data class RemoteConfig(
    val freeMagicFillRun: Int?,
    val freeUsageLimits: Map<String, Int>,
    val extra: MagicFillExtra
)

object RemoteConfigManager {
    private val defaults = RemoteConfig(
        freeMagicFillRun = null,
        freeUsageLimits = mapOf("remove_object" to 3),
        extra = MagicFillExtra(isAuthenValid = true)
    )

    @JvmStatic
    fun getConfig(): RemoteConfig = defaults
}
