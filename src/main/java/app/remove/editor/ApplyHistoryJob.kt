package app.remove.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.remove.state.ScreenState
import app.remove.util.orFalse
import kotlinx.coroutines.CoroutineScope

/**
 * Re-applies the last undone history entry (redo) and updates the UI/state accordingly.
 *
 * Responsibilities:
 * - Move the entry from the redo stack to the undo stack
 * - Load the bitmap of the entry
 * - Restore the object types of the entry
 * - Restore the Magic Fill toggle
 * - Refresh the text/wire removed flags
 *
 * Used inside RemoveObjectViewModel.
 */
internal class ApplyHistoryJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val entry = viewModel.editHistory.redoStack.pop()
        viewModel.editHistory.undoStack.push(entry)

        val imagePath = entry.image.orEmpty()

        // The bitmap loads in its own coroutine, so the steps below run without waiting for it.
        viewModel.viewModelScope.launch {
            LoadBitmapJob(path = imagePath, viewModel = viewModel)()
        }

        // Entry objects are appended to the current ones. The emitted set drops nulls and
        // duplicates.
        viewModel.selectedObjectTypes.addAll(entry.objects)

        viewModel._eventFlow.emit(viewModel.selectedObjectTypes.filterNotNull().toSet())

        viewModel.toolState.update {
            it.copy(
                isAvailable = entry.canvaMagicFillEnable.orFalse(),
            )
        }

        // The flags are read after the entry has moved, so they reflect the new stack contents.
        viewModel.editorState.update {
            it.copy(
                isTextRemoved = viewModel.editHistory.isTextRemoved(),
                isWireRemoved = viewModel.editHistory.isWireRemoved(),
            )
        }

        viewModel.updateScreenState(ScreenState.HistoryChanged)
    }
}
