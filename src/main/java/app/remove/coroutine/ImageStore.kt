/*
 * Decodes the source photo once, shrinks it to the preview size and caches it. Scans read it as
 * PNG bytes through previewImageBody.
 */
package app.remove.coroutine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.io.IOException

/**
 * Holds the photo the editor was opened on ([source], the Activity intent's data Uri). The editor
 * works on a preview of it, at most [MAX_SIDE] pixels on its longer side.
 */
class ImageStore(private val context: Context, private val source: Uri?) {
    /**
     * Null until the first successful previewBitmap call; a failed decode leaves it null, so the
     * next call tries again.
     */
    private var preview: Bitmap? = null

    /** The preview of the source photo. Throws when the photo can't be read. */
    @Synchronized
    fun previewBitmap(): Bitmap = preview ?: decode().also { preview = it }

    /** The preview as PNG bytes, as the scans send it. */
    fun previewImageBody(): ByteArray = pngBytes(previewBitmap())

    private fun decode(): Bitmap {
        val uri = source ?: throw FileNotFoundException("No photo given")
        val bitmap = context.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
            ?: throw IOException("Can't read the photo $uri")
        // The scale fits the longer side to MAX_SIDE: a 4000x3000 photo gets 0.32 and becomes
        // 1280x960.
        val scale = MAX_SIDE.toFloat() / maxOf(bitmap.width, bitmap.height)
        // A photo already within the limit is used as decoded and never enlarged.
        if (scale >= 1f) return bitmap
        // Each side is at least 1 pixel, so a very thin photo never rounds to zero.
        return Bitmap.createScaledBitmap(
            bitmap,
            maxOf(1, (bitmap.width * scale).toInt()),
            maxOf(1, (bitmap.height * scale).toInt()),
            true
        )
    }

    companion object {
        const val MAX_SIDE = 1280

        /** [bitmap] as PNG bytes, as the AI server takes images. */
        fun pngBytes(bitmap: Bitmap): ByteArray {
            val stream = ByteArrayOutputStream()
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
            return stream.toByteArray()
        }
    }
}
