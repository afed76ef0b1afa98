/*
 * Sends the original bitmap, the names of every removed object in the undo history, and the edit
 * session to the repository, keeping the returned session as the pending result. The screen always
 * ends in Completed; only a non-null result marks the photo saved and may log the first-save
 * event.
 */
package app.remove.editor

import android.os.Bundle
import app.remove.state.ScreenState
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import ixvelio.app.remove.network.model.RemovedObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SubmitRemovalCoroutine(
    private val viewModel: RemoveObjectViewModel,
    private val session: EditSession
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke() {
        viewModel.updateScreenState(ScreenState.Loading(emptyList()))

        val inputBitmap = viewModel.originBitmap.value
        // Names come from the reversed undo stack list; distinctBy keeps the first entry per id
        // and auto flag, so an object removed in two steps is named once, while the same id with a
        // different isAuto is named twice.
        val selectedObjectNames = viewModel.editHistory.undoStack.toList().reversed().flatMap { it.objects }.filterIsInstance<RemovedObject>()
            .distinctBy { Pair(it.objectId, it.isAuto) }
            .map { it.name ?: "" }

        viewModel.pendingResultSession = withContext(Dispatchers.IO) {
            viewModel.scanRepository.removeObject(inputBitmap, selectedObjectNames, session)
        }

        // A null session is reported as error 1400. The screen still moves to Completed, but the
        // photo is not marked saved and no first-save event is logged.
        if (viewModel.pendingResultSession == null) {
            viewModel.handleError(1400, SaveImageAction(session))
        } else {
            viewModel.logEvent("remove_object")
        }

        viewModel.updateScreenState(ScreenState.Completed())
        if (viewModel.pendingResultSession == null) return

        viewModel.isSaved = true
        if (viewModel.isFirstTimeEnabled) {
            val bundle = Bundle()
            bundle.putString("session_id", viewModel.getSessionId())
            Firebase.analytics.logEvent("FIRST_TIME_SAVED_SUCCESSFULLY", bundle)
            // Cleared after logging so later saves skip the first-save event while it stays false.
            viewModel.isFirstTimeEnabled = false
        }
    }
}
