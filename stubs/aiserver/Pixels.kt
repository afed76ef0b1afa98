// Part of the stand-in for the vendor's AI server: images and masks as pixel arrays, read and written as PNG files.
package aiserver

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import ixvelio.app.remove.network.ApiException
import java.io.File

/** An ARGB image. */
internal class Pixels(val width: Int, val height: Int, val argb: IntArray) {

    fun write(file: File) {
        val bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    companion object {
        fun read(file: File): Pixels = of(BitmapFactory.decodeFile(file.path))

        fun decode(bytes: ByteArray): Pixels = of(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))

        /** A mask as an image: opaque white where set, transparent elsewhere. */
        fun ofMask(mask: BooleanArray, width: Int, height: Int) =
            Pixels(width, height, IntArray(mask.size) { if (mask[it]) -1 else 0 })

        private fun of(bitmap: Bitmap?): Pixels {
            bitmap ?: throw ApiException(400, "Unreadable image")
            val argb = IntArray(bitmap.width * bitmap.height)
            bitmap.getPixels(argb, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
            return Pixels(bitmap.width, bitmap.height, argb)
        }
    }

    /** This image scaled to [w] x [h]. */
    fun scaled(w: Int, h: Int): Pixels {
        val bitmap = Bitmap.createBitmap(argb, width, height, Bitmap.Config.ARGB_8888)
        return of(Bitmap.createScaledBitmap(bitmap, w, h, false))
    }

    /** The pixels a mask image sets (alpha over half), scaled to this image's size. */
    fun maskOf(mask: Pixels): BooleanArray {
        val m = if (mask.width == width && mask.height == height) mask else mask.scaled(width, height)
        return BooleanArray(m.argb.size) { (m.argb[it] ushr 24) > 127 }
    }
}
