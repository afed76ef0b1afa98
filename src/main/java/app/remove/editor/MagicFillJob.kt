/*
 * Runs one Magic Fill request and records its result as a new edit-history step. After a network
 * check it hides the tooltip and shows loading. It then sends the newest one or two non-Magic-Fill
 * masks, the current step's session and image, and the origin bitmap's size. On success it emits
 * the result bitmap, pushes a Magic Fill step, clears redo and updates the tool state.
 */
package app.remove.editor

import kotlinx.coroutines.flow.update
import app.remove.edit.EditStep
import app.remove.state.ScreenState
import app.remove.utils.NetworkUtils
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

/**
 * Handles the Magic Fill request for the masks drawn so far.
 *
 * Responsibilities:
 * - Show loading state
 * - Launch the magic fill call with the latest masks of the edit history
 * - Publish the result bitmap
 * - Push the result to the edit history
 * - Update UI on progress / success / error
 *
 * Used inside RemoveObjectViewModel.
 */
internal class MagicFillJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val hasNetwork = NetworkUtils.isNetworkAvailable(viewModel.context)

        if (!hasNetwork) {
            // Without a network the error is reported and the job returns before any tooltip or
            // screen state change.
            viewModel.handleError(1600, ApplyMagicFill.INSTANCE)
            return
        }

        viewModel.toolState.update {
            it.copy(shouldShowTooltip = false)
        }

        viewModel.updateScreenState(ScreenState.Loading(listOf(R.string.popup_loading_improve_magic_fill)))

        val editHistory = viewModel.editHistory
        // Newest entries first, without earlier Magic Fill results
        val maskEntries = editHistory.undoStack.toList().reversed().filter { !it.isMagicFillV2 }

        // With only one mask entry the second mask is null; a missing origin bitmap sends width
        // and height 0.
        val result = viewModel.scanRepository.magicFill(
            viewModel.fallbackSessionId.orEmpty(),
            editHistory.current()?.sessionId,
            maskEntries.firstOrNull()?.mask.orEmpty(),
            maskEntries.getOrNull(1)?.mask,
            viewModel.originBitmap.value?.width ?: 0,
            viewModel.originBitmap.value?.height ?: 0,
            editHistory.current()?.image,
        )

        when (result) {
            is CustomResult.Error -> {
                viewModel.handleError(result.errorCode, ApplyMagicFill.INSTANCE)
            }

            is CustomResult.Success -> {
                result.data.bitmap?.let { viewModel.resultBitmap.emit(it) }

                val response = result.data.data
                // The step is flagged isMagicFillV2 so that later Magic Fill and erase requests
                // skip its mask.
                viewModel.editHistory.undoStack.push(
                    EditStep(
                        image = response.image,
                        mask = response.mask,
                        canvaMagicFillEnable = true,
                        imageId = response.resultSessionId,
                        sessionId = response.sessionId,
                        faceFocus = null,
                        objects = emptyList(),
                        isMagicFillV2 = true,
                        isTextRemoved = false,
                        isWireRemoved = false,
                    )
                )
                // Clearing redo keeps an older redo entry from being re-applied on top of this new
                // step.
                viewModel.editHistory.redoStack.clear()

                // Counted before the update, so shouldShowFeedback is true only on the second
                // successful run.
                viewModel.magicFillRunCount++
                viewModel.toolState.update {
                    it.copy(
                        isLimited = viewModel.isFreeRunExhausted(),
                        shouldShowFeedback = viewModel.magicFillRunCount == 2,
                    )
                }
                viewModel.awaitingProcess = false
                viewModel.updateScreenState(ScreenState.Done)
            }

            else -> Unit
        }

        // Reached on every path past the network check, so the loading screen is left after an
        // error, a success or any other result.
        viewModel.updateScreenState(ScreenState.Idle)
    }
}
