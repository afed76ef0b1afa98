package app.remove.editor

import android.graphics.Bitmap
import android.graphics.Path
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import app.remove.state.ScreenState
import app.remove.utils.NetworkUtils
import ixvelio.app.remove.R
import kotlinx.coroutines.CoroutineScope

/**
 * Executes the erase object request for the drawn mask.
 *
 * Responsibilities:
 * - Erase object call with the current suggestions
 * - Publish the result bitmap
 * - Update the tool state and log the Magic Fill suggestion
 *
 * Used inside RemoveObjectViewModel.
 */
internal class EraseObjectJob(
    private val viewModel: RemoveObjectViewModel,
    private val brushMask: Bitmap?,
    private val selectedMaskIds: List<String>,
    private val removeWires: Boolean,
    private val removeText: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        val hasNetwork = NetworkUtils.isNetworkAvailable(viewModel.context)

        if (!hasNetwork) {
            viewModel.handleError(1600, RemoveAction.instance)
            return
        }

        // The removal shows as loading until its result is in, so that the ProcessedState of
        // every removal (also one right after another) reaches the screen.
        viewModel.updateScreenState(ScreenState.Loading(listOf(R.string.popup_loading_remove_objects)))

        // The previous mask is sent only when the current entry is not a Magic Fill result.
        val result = viewModel.scanRepository.eraseObject(
            viewModel.getSessionId(),
            viewModel.originBitmap.value,
            viewModel.editHistory.current()?.takeIf { !it.isMagicFillV2 }?.mask,
            brushMask,
            viewModel.editorState.value.wireMask?.takeIf {
                // The wire mask is sent only when it was requested, the wires are not removed yet,
                // and it is not empty.
                removeWires && !viewModel.editorState.value.isWireRemoved && it.isNotEmpty()
            },
            viewModel.editorState.value.textMask?.takeIf {
                // The text mask is sent only when it was requested, the text is not removed yet,
                // and it is not empty.
                removeText && !viewModel.editorState.value.isTextRemoved && it.isNotEmpty()
            },
            viewModel.fallbackSessionId.orEmpty(),
            viewModel.editorState.value.detectedObjects ?: emptyList<DetectObjectModel>(),
            emptyList(),
            selectedMaskIds,
            viewModel.selectedObjectTypes,
        )

        when (result) {
            is CustomResult.Success -> {
                val response = result.data.data

                // Only the first session id received is kept. Later responses never overwrite it.
                response.sessionId?.takeIf { viewModel.fallbackSessionId == null }
                    ?.let { viewModel.fallbackSessionId = it }

                result.data.outputGroundTruthImage?.let {
                    viewModel.resultBitmap.emit(it)
                }

                viewModel.processEraseResponse(
                    viewModel = viewModel,
                    response = response,
                    removedObjects = result.data.rawResult,
                    removeWires = removeWires,
                    removeText = removeText,
                )

                // Both Magic Fill toggles follow the inpaint suggestion of this response.
                viewModel.toolState.update {
                    it.copy(
                        isAvailable = response.hasSuggestInpaintSd,
                        shouldShowTooltip = response.hasSuggestInpaintSd,
                        isLimited = viewModel.isFreeRunExhausted(),
                    )
                }

                viewModel.trackFirstProcessed(viewModel)

                // Both events are logged only when the response suggests Magic Fill. The second
                // event carries no parameters.
                if (response.hasSuggestInpaintSd) {
                    val triggerParams = Bundle()
                    triggerParams.putAll(
                        bundleOf("session_id" to viewModel.getSessionId(), "image_id" to viewModel.getImageId())
                    )
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MAGIC_FILL_TRIGGER", triggerParams)

                    Firebase.analytics.logEvent("REMOVE_OBJECT_MAGIC_FILL_MESSAGE_LAUNCH", Bundle())
                }
            }

            is CustomResult.Error -> {
                viewModel.handleError(result.errorCode, RemoveAction.instance)
                viewModel.updateScreenState(ScreenState.Ready)
            }
            else -> Unit
        }
    }
}
