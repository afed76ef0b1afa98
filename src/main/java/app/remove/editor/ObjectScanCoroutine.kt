/*
 * Scans the current image for objects, stores the detected objects and suggested ids in the editor
 * state, and logs how long the scan took. A two-stage loading state is shown while the repository
 * call runs on the IO dispatcher. On success the screen ends in Success when any object was found
 * and Ready otherwise, while the suggestion message depends only on the suggestion list. Errors go
 * to handleError and end in Ready without logging.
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

internal class ObjectScanCoroutine(
    private val viewModel: RemoveObjectViewModel,
    private val startTime: Double
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // update screen status
        viewModel.updateScreenState(
            ScreenState.Loading(
                stages = listOf(
                    R.string.loading_scanning_object_message,
                    R.string.loading_finding_suggestion_message
                )
            )
        )

        // scan objects
        val result = withContext(Dispatchers.IO) {
            viewModel.scanRepository.scanObjects(viewModel.fallbackSessionId)
        }


        when (result) {
            is CustomResult.Success -> {
                val data = result.data
                // The first successful scan fixes the session id; later scans keep the one already
                // stored.
                if (viewModel.fallbackSessionId == null) {
                    viewModel.fallbackSessionId = data.sessionId
                }

                // update the objectList in data class
                viewModel.editorState.update {
                    it.copy(
                        detectedObjects = data.objects,
                        suggestedObjectIds = data.suggestions,
                        shouldShowSuggestionMessage = data.suggestions.isNotEmpty(),
                    )
                }

                viewModel.updateScreenState(
                    state = if (data.objects.isNotEmpty()) ScreenState.Success else ScreenState.Ready
                )

                // determine the duration in seconds
                val duration = "%.1f".format((System.currentTimeMillis() - startTime) / 1000)

                val bundle = Bundle()
                // Read after the adoption above, so the id from this scan is logged when none was
                // stored before.
                bundle.putString("session_id", viewModel.fallbackSessionId ?: "")
                // startTime is in epoch milliseconds; for example a 2460 ms gap gives 2.46
                // seconds, written as "2.5".
                bundle.putString("duration", duration)
                Firebase.analytics.logEvent(
                    "REMOVE_OBJECT_SCAN_OBJECTS", bundle
                )

                viewModel.hideMagicFillMessage()
            }

            is CustomResult.Error -> {
                viewModel.handleError(result.errorCode, AutoAI.INSTANCE)
                viewModel.updateScreenState(ScreenState.Ready)
            }
        }
    }
}
