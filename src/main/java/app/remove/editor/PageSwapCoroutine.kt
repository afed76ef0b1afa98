/*
 * Undoes the newest edit step: it moves that step onto the redo stack, restores the picture, and
 * then resyncs tool availability, the text and wire flags, the saved flag and the selected objects
 * before hiding the screen state.
 */
package app.remove.editor

import androidx.lifecycle.viewModelScope
import app.remove.state.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PageSwapCoroutine(
    private val viewModel: RemoveObjectViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.editHistory.run {
            // Expects at least one step on the undo stack.
            val undoneStep = undoStack.pop()
            redoStack.push(undoneStep)

            // With no steps left the original image reloads; otherwise the current step's session
            // loads in a separate coroutine that this method does not wait for.
            if (undoStack.isEmpty()) viewModel.loadImage()
            else {
                val sessionId = current()?.sessionId ?: ""
                viewModel.viewModelScope.launch { LoadSessionCoroutine(sessionId, viewModel)() }
            }


            viewModel.toolState.update {
                it.copy(
                    isAvailable = current()?.canvaMagicFillEnable == true,
                    shouldShowTooltip = false,
                    shouldShowFeedback = false
                )
            }

            viewModel.editorState.update {
                it.copy(
                    isTextRemoved = isTextRemoved(),
                    isWireRemoved = isWireRemoved()
                )
            }

            viewModel.isSaved = false

            viewModel.selectedObjectTypes.removeAll(undoneStep.objects)
            viewModel._eventFlow.emit(viewModel.selectedObjectTypes.toSet())


            viewModel.updateScreenState(ScreenState.Hidden)
        }
    }
}
