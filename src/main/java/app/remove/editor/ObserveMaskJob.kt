/*
 * Renders each editor state from the view model on the activity; a render still suspended is
 * cancelled once a newer state arrives.
 */
package app.remove.editor

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal class ObserveMaskJob(private val activity: RemoveObjectActivity) {
    suspend operator fun invoke() {
        activity.viewModel.editorState.collectLatest { state ->
            activity.renderEditorState(state)
        }
    }
}
