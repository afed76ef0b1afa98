package app.remove.editor

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import state.ScreenState
import util.orFalse

/**
 * Re-applies the last undone history entry (redo) and updates the UI/state accordingly.
 *
 * Responsibilities:
 * - Move the entry from the redo stack to the undo stack
 * - Load the bitmap of the entry
 * - Restore the object types of the entry
 * - Restore the Magic Fill toggle
 * - Refresh undo/redo availability flags
 *
 * Used inside RemoveObjectViewModel.
 */
internal class ApplyHistoryJob(private val viewModel: RemoveObjectViewModel) {

    suspend operator fun invoke() {
        val entry = viewModel.editHistory.redoStack.pop()
        viewModel.editHistory.undoStack.push(entry)

        val value = entry.image.orEmpty()

        // The bitmap loads in its own coroutine, so the steps below run without waiting for it.
        viewModel.viewModelScope.launch {
            LoadBitmapJob(path = value, viewModel = viewModel)()
        }

        // Entry objects are appended to the current ones. The emitted set drops nulls and
        // duplicates.
        viewModel.objectTypes.addAll(entry.objects)

        viewModel.eventFlow.emit(viewModel.objectTypes.filterNotNull().toSet())

        viewModel.toolState.update {
            it.copy(
                canvaMagicFillEnable = entry.canvaMagicFillEnable.orFalse(),
            )
        }

        // The flags are read after the entry has moved, so they reflect the new stack contents.
        viewModel.editorState.update {
            it.copy(
                isAvailableUndo = viewModel.editHistory.canUndo(),
                isAvailableRedo = viewModel.editHistory.canRedo(),
            )
        }

        viewModel.updateScreenState(ScreenState.HistoryChanged)
    }
}
