/*
 * Run with the screen's scope, it launches one collector for each view model stream that the
 * screen mirrors.
 */
package app.remove.editor

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** Starts the collectors that mirror the view model into the screen. */
class CreatedLifecycleBlock(
    private val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Each collector has its own child coroutine, so one waiting collector never holds up the
     * others, and all stop when the scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { CollectEventsCoroutine(activity)() }
        scope.launch { CollectErrorJob(activity)() }
        scope.launch { CollectLoadingCoroutine(activity)() }
        scope.launch { CollectPreviewJob(activity)() }
        scope.launch { ObserveMaskJob(activity)() }
        scope.launch { CollectEditStateCoroutine(activity)() }
    }
}
