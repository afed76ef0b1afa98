package app.remove.editor

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

/**
 * Loads a Bitmap from a path and updates the UI.
 *
 * Responsibilities:
 * - Loads the image at the specified path on the IO dispatcher
 * - Updates the result flow with the loaded Bitmap
 */
internal class LoadBitmapJob(
    private val path: String,
    private val viewModel: RemoveObjectViewModel
) {
    suspend operator fun invoke() {
        // Loading runs on IO, and the flow update happens back on the caller's dispatcher. The
        // path is passed on as given.
        val bitmap = withContext(Dispatchers.IO) {
            ImageLoadJob(
                path = path,
                viewModel = viewModel,
            )()
        }
        viewModel.resultBitmap.update { bitmap }
    }
}
