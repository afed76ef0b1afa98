/*
 * Feeds each change of the edit state's isEditing flag to EditStateListenerCoroutine.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal class CollectEditStateCoroutine(
    private val activity: RemoveObjectActivity
) {
    suspend operator fun invoke() = with(receiver = activity) {
        // distinctUntilChanged skips repeats, and collectLatest cancels an unfinished listener run
        // when the flag flips again.
        viewModel.editState.map { it.isEditing }.distinctUntilChanged().collectLatest(
            EditStateListenerCoroutine(
                activity = activity
            )
        )
    }
}
