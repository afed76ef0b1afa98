package app.remove.editor

import android.graphics.Bitmap
import android.graphics.Path
import android.os.Bundle
import androidx.core.os.bundleOf
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import kotlinx.coroutines.flow.update
import ixvelio.app.remove.network.model.CustomResult
import util.hasNetwork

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
    private val bitmapMask: Bitmap,
    private val listObjectMask: List<Path>,
    private val suggestSrc: Boolean,
    private val suggestPrompt: Boolean,
) {
    suspend operator fun invoke() {
        val hasNetwork = viewModel.context.hasNetwork()

        if (!hasNetwork) {
            viewModel.handleError(1600, EraseErrorAction)
            return
        }

        // The previous mask is sent only when the current entry is not a Magic Fill result.
        val result = viewModel.repository.eraseObject(
            viewModel.clientSessionId,
            viewModel.originBitmap.value,
            viewModel.editHistory.current()?.takeIf { !it.isMagicFillV2 }?.mask,
            bitmapMask,
            viewModel.editorState.value.suggestedSource?.takeIf {
                // The suggested source is sent only when it was requested, there is nothing to
                // undo, and it is not empty.
                suggestSrc && !viewModel.editorState.value.isAvailableUndo && it.isNotEmpty()
            },
            viewModel.editorState.value.suggestedPrompt?.takeIf {
                // The suggested prompt is sent only when it was requested, there is nothing to
                // redo, and it is not empty.
                suggestPrompt && !viewModel.editorState.value.isAvailableRedo && it.isNotEmpty()
            },
            viewModel.fallbackSessionId.orEmpty(),
            viewModel.editorState.value.previousResults ?: emptyList(),
            emptyList(),
            listObjectMask,
            viewModel.objectTypes,
        )

        when (result) {
            is CustomResult.Success -> {
                val magicFillResponse = result.data.data

                // Only the first session id received is kept. Later responses never overwrite it.
                magicFillResponse.sessionId?.takeIf { viewModel.fallbackSessionId == null }
                    ?.let { viewModel.fallbackSessionId = it }

                result.data.outputGroundTruthImage?.let {
                    viewModel.resultBitmap.emit(it)
                }

                viewModel.processEraseResponse(
                    result = magicFillResponse,
                    rawResult = result.data.rawResult,
                    suggestSrc = suggestSrc,
                    suggestPrompt = suggestPrompt,
                )

                // Both Magic Fill toggles follow the inpaint suggestion of this response.
                viewModel.toolState.update {
                    it.copy(
                        canvaMagicFillEnable = magicFillResponse.hasSuggestInpaintSd,
                        resultMagicFillEnable = magicFillResponse.hasSuggestInpaintSd,
                        isLimitAvailable = viewModel.isFreeRunExhausted(),
                    )
                }

                viewModel.trackFirstProcessed()

                // Both events are logged only when the response suggests Magic Fill. The second
                // event carries no parameters.
                if (result.data.data.hasSuggestInpaintSd) {
                    val triggerParams = Bundle()
                    triggerParams.putAll(
                        bundleOf("session_id" to viewModel.clientSessionId, "image_id" to viewModel.imageId)
                    )
                    Firebase.analytics.logEvent("REMOVE_OBJECT_MAGIC_FILL_TRIGGER", triggerParams)

                    Firebase.analytics.logEvent("REMOVE_OBJECT_MAGIC_FILL_MESSAGE_LAUNCH", Bundle())
                }
            }

            is CustomResult.Error -> viewModel.handleError(result.errorCode, EraseErrorAction)
            else -> Unit
        }
    }
}
