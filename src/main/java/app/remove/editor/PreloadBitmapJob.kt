package app.remove.editor

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.remove.state.ScreenState

/**
 * Loads the preview Bitmap and updates the UI.
 *
 * Responsibilities:
 * - Loads the image on the IO dispatcher
 * - Emits the loaded Bitmap to the result flow
 * - Shows the error state when loading fails
 */
class PreloadBitmapJob(private val viewModel: RemoveObjectViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // Any exception from loading but a cancellation shows the Error screen instead of
        // propagating, and nothing is emitted in that case. A cancellation is passed on.
        runCatching {
            withContext(Dispatchers.IO) {
                LoadPreviewJob(viewModel = viewModel)()
            }
        }.onSuccess {
            viewModel.resultBitmap.emit(it)
        }.onFailure {
            if (it is CancellationException) throw it
            viewModel.updateScreenState(ScreenState.Error)
        }
    }
}
