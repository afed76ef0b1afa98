package app.remove.editor

import app.remove.state.ScreenState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

internal class ResetEditorCoroutine(
    private val viewModel: RemoveObjectViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    /**
     * Both history stacks are cleared before the image reloads. Selection, tool flags and
     * text/wire removed flags are then reset, so nothing from earlier edits remains.
     */
    suspend operator fun invoke() {
        viewModel.editHistory.run {
            undoStack.clear()
            redoStack.clear()
        }
        viewModel.loadImage()
        viewModel.selectedObjectTypes.clear()
        viewModel._eventFlow.emit(emptySet<Any>())
        viewModel.updateScreenState(ScreenState.Idle)
        // The tool state is replaced rather than copied, so every flag ends up false.
        viewModel.toolState.update {
            MagicFillUiModel(
                false,
                false,
                false,
                false
            )
        }
        viewModel.editorState.update {
            it.copy(
                isTextRemoved = false,
                isWireRemoved = false
            )
        }
    }
}
