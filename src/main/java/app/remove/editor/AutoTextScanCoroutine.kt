/*
 * Runs one automatic text scan and writes the outcome back into the shared view model. A loading
 * stage is posted first, the repository call runs on the IO dispatcher, and the result then sets
 * the text mask, the suggestion flag and the final screen state. Success ends in Success or Ready
 * depending on whether text was found; an error goes to handleError and ends in Ready.
 */
package app.remove.editor

import android.os.Bundle
import app.remove.state.ScreenState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import ixvelio.app.remove.R
import ixvelio.app.remove.network.model.CustomResult

internal class AutoTextScanCoroutine(
    private val viewModel: RemoveObjectViewModel
) : suspend (CoroutineScope) -> Unit {

    /**
     * Ignores the scope so an instance can be handed straight to launch as its block.
     */
    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        viewModel.updateScreenState(
            ScreenState.Loading(
                stages = listOf(R.string.remove_text_scanning_message)
            )
        )

        val result = withContext(Dispatchers.IO) {
            viewModel.scanRepository.scanText(viewModel.fallbackSessionId)
        }

        when (result) {
            is CustomResult.Success -> {
                val data = result.data
                // Only the first successful scan adopts the returned session id; later scans keep
                // reusing the stored one.
                if (viewModel.fallbackSessionId == null) {
                    viewModel.fallbackSessionId = data.sessionId
                }

                viewModel.editorState.update {
                    it.copy(
                        textMask = data.mask,
                        shouldShowSuggestionMessage = data.hasResult
                    )
                }

                if (data.hasResult) {
                    viewModel.updateScreenState(ScreenState.Success)
                } else {
                    val bundle = Bundle()
                    Firebase.analytics.logEvent(
                        "REMOVE_OBJECT_AUTOAI_TEXT_NO_TEXT", bundle
                    )
                    viewModel.updateScreenState(ScreenState.Ready)
                }

                viewModel.hideMagicFillMessage()
            }

            is CustomResult.Error -> {
                viewModel.handleError(result.errorCode, AutoAI.INSTANCE)
                viewModel.updateScreenState(ScreenState.Ready)
            }
        }
    }
}
