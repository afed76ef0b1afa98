package app.remove.coroutine

/** Editor settings that come from the remote config. */
class SettingsRepository {

    /** Uses of a feature that a user without premium gets for free. */
    fun freeUsageLimit(feature: String): Int =
        RemoteConfigManager.getConfig().freeUsageLimits[feature] ?: 0
}
