/*
 * Decodes a result image file at full size on the calling thread; unlike the preview, it is not
 * scaled.
 */
package app.remove.editor

import android.graphics.Bitmap
import android.graphics.BitmapFactory

/** Decodes the image file at [path]; null when it can't be read. */
internal class ImageLoadJob(
    private val path: String,
    private val viewModel: RemoveObjectViewModel
) {
    operator fun invoke(): Bitmap? = BitmapFactory.decodeFile(path)
}
