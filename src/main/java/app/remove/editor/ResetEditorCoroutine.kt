package app.remove.editor

import app.remove.state.ScreenState
import kotlinx.coroutines.flow.update

internal class ResetEditorCoroutine(
    private var viewModel: RemoveObjectViewModel
) {
    /**
     * Both history stacks are cleared before the image reloads. Selection, tool flags and
     * undo/redo flags are then reset, so nothing from earlier edits remains.
     */
    suspend operator fun invoke() {
        viewModel.editHistory.run {
            undoStack.clear()
            redoStack.clear()
        }
        viewModel.loadImage()
        viewModel.selectedObjectTypes.clear()
        viewModel.eventFlow.emit(emptySet())
        viewModel.updateScreenState(ScreenState.Idle)
        // The tool state is replaced rather than copied, so every flag ends up false.
        viewModel.toolState.update {
            MagicFillUiModel(
                isAvailable = false,
                isEnabled = false,
                isMagicFillSuggested = false,
                isAutoAISuggested = false
            )
        }
        viewModel.editorState.update {
            it.copy(
                canUndo = false,
                canRedo = false
            )
        }
    }
}
