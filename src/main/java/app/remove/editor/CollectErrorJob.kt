/*
 * Forwards every value emitted by the view model's _screenState to the activity's
 * onLoadStatusChanged, suspending meanwhile.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal class CollectErrorJob(private val activity: RemoveObjectActivity) {

    suspend operator fun invoke() {
        activity.viewModel._screenState.collect { loadStatus ->
            activity.onLoadStatusChanged(loadStatus)
        }
    }
}
