/*
 * Reads the cached preview through the view model's scan repository, which decodes it on the first
 * call.
 */
package app.remove.editor

import android.graphics.Bitmap

/** Loads the preview of the photo the editor was opened on. Throws when it can't be read. */
internal class LoadPreviewJob(private val viewModel: RemoveObjectViewModel) {
    operator fun invoke(): Bitmap = viewModel.scanRepository.imageStore.previewBitmap()
}
