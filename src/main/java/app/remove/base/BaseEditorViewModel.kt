/*
 * Gives editor view models an error stream that the screen collects, and a use counter per feature
 * kept in preferences. The free-limit check compares that counter with the remote setting.
 */
package app.remove.base

import actions.EditorAction
import android.content.Context
import androidx.lifecycle.ViewModel
import app.remove.coroutine.SettingsRepository
import app.remove.storage.PreferenceStore
import app.remove.utils.SharedUtils
import ixvelio.app.remove.repository.SubscriptionRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Base of the editor view models: reports errors to the screen and counts the uses of features
 * against their free limit.
 */
abstract class BaseEditorViewModel(
    open val settings: SettingsRepository,
    open val subscriptions: SubscriptionRepository,
    context: Context,
    private val preferences: PreferenceStore
) : ViewModel() {

    /**
     * There is no replay and only one buffer slot. An error sent while nobody collects is lost,
     * and tryEmit drops one sent while an earlier error still waits in the buffer.
     */
    private val _errors = MutableSharedFlow<EditorError>(extraBufferCapacity = 1)
    val errors: SharedFlow<EditorError> = _errors.asSharedFlow()

    /** Shows error [code] (1600 no network, 1400 save failed, others from the server). */
    fun handleError(code: Int, retry: EditorAction) {
        _errors.tryEmit(EditorError(code, retry))
    }

    /** Counts one use of [feature]. */
    fun logEvent(feature: String) {
        // A feature that was never counted reads as 0, so its first use stores 1.
        preferences.putInt(usageKey(feature), preferences.getInt(usageKey(feature)) + 1)
    }

    /** Without premium, [feature] is used up once its uses reach the free limit. */
    fun isUsageLimitReached(feature: String): Boolean =
        !SharedUtils.isPremium() && preferences.getInt(usageKey(feature)) >= settings.freeUsageLimit(feature)

    /**
     * Counting and checking share this key. With a limit of 3, the check returns true once three
     * uses are stored. A feature missing from the config has limit 0 and is used up at once.
     */
    private fun usageKey(feature: String) = "USAGE_COUNT_$feature"
}
