/*
 * Passes every toolState value to StateListenerCoroutine; collectLatest cancels handling of the
 * previous value once a newer one arrives.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

@Suppress("OPT_IN_USAGE")
internal class CollectLoadingCoroutine(
    private val activity: RemoveObjectActivity
) {

    suspend operator fun invoke() {
        activity.viewModel.toolState.collectLatest(
            StateListenerCoroutine(activity)
        )
    }
}
