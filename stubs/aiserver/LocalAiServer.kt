// Stands in for the vendor's AI server behind ApiService: every answer is computed from the sent image; results are files under dir.
package aiserver

import ixvelio.app.remove.network.ApiException
import ixvelio.app.remove.network.ApiService
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EditedImage
import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.MagicFillResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.TextDetectionResponse
import java.io.File
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A session is a folder of [dir] holding the image it was opened on (source.png) and the masks
 * and results made for it. The objects of a session's last object scan are kept to erase them by
 * id.
 */
class LocalAiServer(private val dir: File) : ApiService {

    /** The last object scan of a session: the size of its image and the objects found. */
    private class Scan(val width: Int, val height: Int, val objects: List<DetectObjectModel>)

    private val scans = ConcurrentHashMap<String, Scan>()

    /** Wires: thin regions that reach across a quarter of the image or more. */
    override suspend fun scanObject(sessionId: String?, preview: ByteArray?): TextDetectionResponse =
        withContext(Dispatchers.IO) {
            val session = openSession(sessionId, preview)
            val image = Pixels.read(sourceOf(session))
            val long = max(image.width, image.height) / 4
            strokes(session, "wire", image, 8) { max(it.width, it.height) >= long }
        }

    /** Text: thin regions smaller than a sixth of the image's height and half its width. */
    override suspend fun detectText(sessionId: String?, preview: ByteArray?): TextDetectionResponse =
        withContext(Dispatchers.IO) {
            val session = openSession(sessionId, preview)
            val image = Pixels.read(sourceOf(session))
            strokes(session, "text", image, 4) { it.height <= image.height / 6 && it.width <= image.width / 2 }
        }

    /**
     * Objects: the largest regions (up to [MAX_OBJECTS], each at least a thousandth of the image)
     * that differ from the background and are not thin strokes, which the text and wire scans
     * find. All but the largest are suggested for removal.
     */
    override suspend fun detectObjects(sessionId: String?, preview: ByteArray?): ScanObjectResponse =
        withContext(Dispatchers.IO) {
            val session = openSession(sessionId, preview)
            val image = Pixels.read(sourceOf(session))
            val minArea = max(16, image.argb.size / 1000)
            val radius = ImageOps.strokeRadius(image)
            val objects = ImageOps.regions(ImageOps.foreground(image), image.width, minArea)
                .filter { !ImageOps.isThin(it, image.width, radius) }
                .take(MAX_OBJECTS)
                .mapIndexed { index, region ->
                    // The mask covers the object's box.
                    val mask = BooleanArray(region.width * region.height)
                    region.pixels.forEach {
                        mask[(it / image.width - region.top) * region.width + it % image.width - region.left] = true
                    }
                    val file = newFile(session, "object")
                    Pixels.ofMask(mask, region.width, region.height).write(file)
                    val box = floatArrayOf(
                        region.left.toFloat(), region.top.toFloat(),
                        (region.right + 1).toFloat(), (region.bottom + 1).toFloat()
                    )
                    DetectObjectModel((index + 1).toString(), box, file.path, "object")
                }
            scans[session] = Scan(image.width, image.height, objects)
            ScanObjectResponse(session, objects, objects.drop(1).map { it.requiredMaskId })
        }

    /**
     * Fills the brush mask, the objects and the mask files in the image. The answer's mask is the
     * filled area plus [prevMask]; Magic Fill is suggested when the filled area is a fiftieth of
     * the image or more.
     */
    override suspend fun eraseObject(
        sessionId: String,
        image: ByteArray,
        prevMask: String?,
        brushMask: ByteArray?,
        objectIds: List<String>,
        masks: List<String>
    ): EraseObjectResponseV5 = withContext(Dispatchers.IO) {
        val session = sessionId.ifEmpty { newSession(image) }
        val picture = Pixels.decode(image)
        val area = BooleanArray(picture.argb.size)
        val parts = objectIds.map { picture.maskOf(objectMask(session, it)) } +
            masks.map { picture.maskOf(Pixels.read(File(it))) } +
            listOfNotNull(brushMask?.let { picture.maskOf(Pixels.decode(it)) })
        parts.forEach { part -> part.indices.forEach { if (part[it]) area[it] = true } }
        val filled = area.count { it }
        if (filled == 0) throw ApiException(400, "Nothing to erase")
        ImageOps.fill(picture, area)
        prevMask?.let { path -> picture.maskOf(Pixels.read(File(path))).forEachIndexed { i, set -> if (set) area[i] = true } }
        val imageFile = newFile(session, "erase")
        val maskFile = newFile(session, "erase_mask")
        picture.write(imageFile)
        Pixels.ofMask(area, picture.width, picture.height).write(maskFile)
        EraseObjectResponseV5(
            session,
            filled * 50 >= picture.argb.size,
            EditedImage(imageFile.path, maskFile.path, UUID.randomUUID().toString())
        )
    }

    /**
     * Fills the part of [mask] outside [prevMask] again from its surroundings and evens it out,
     * at [width] x [height] when they are set.
     */
    override suspend fun magicFill(
        sessionId: String,
        image: String,
        mask: String,
        prevMask: String?,
        width: Int,
        height: Int
    ): MagicFillResponse = withContext(Dispatchers.IO) {
        var picture = Pixels.read(File(image))
        if (width > 0 && height > 0 && (width != picture.width || height != picture.height)) {
            picture = picture.scaled(width, height)
        }
        val area = picture.maskOf(Pixels.read(File(mask)))
        prevMask?.let { path -> picture.maskOf(Pixels.read(File(path))).forEachIndexed { i, set -> if (set) area[i] = false } }
        if (area.none { it }) throw ApiException(400, "Nothing to fill")
        ImageOps.fill(picture, area)
        ImageOps.smooth(picture, area, SMOOTH_ROUNDS)
        val session = sessionId.ifEmpty { UUID.randomUUID().toString() }
        val imageFile = newFile(session, "magic_fill")
        val maskFile = newFile(session, "magic_fill_mask")
        picture.write(imageFile)
        Pixels.ofMask(area, picture.width, picture.height).write(maskFile)
        MagicFillResponse(imageFile.path, maskFile.path, session, UUID.randomUUID().toString())
    }

    /** The union of the thin regions that [accept] takes, as a mask file. */
    private fun strokes(
        session: String,
        kind: String,
        image: Pixels,
        minArea: Int,
        accept: (ImageOps.Region) -> Boolean
    ): TextDetectionResponse {
        val radius = ImageOps.strokeRadius(image)
        val found = ImageOps.regions(ImageOps.foreground(image), image.width, minArea)
            .filter { accept(it) && ImageOps.isThin(it, image.width, radius) }
        if (found.isEmpty()) return TextDetectionResponse(session, null, false)
        val mask = BooleanArray(image.argb.size)
        found.forEach { region -> region.pixels.forEach { mask[it] = true } }
        val file = newFile(session, kind)
        Pixels.ofMask(mask, image.width, image.height).write(file)
        return TextDetectionResponse(session, file.path, true)
    }

    /** The mask of object [id] of the session's last object scan, placed on its image. */
    private fun objectMask(session: String, id: String): Pixels {
        val scan = scans[session] ?: throw ApiException(404, "No object scan in session $session")
        val found = scan.objects.firstOrNull { it.requiredMaskId == id } ?: throw ApiException(404, "Unknown object $id")
        val crop = Pixels.read(File(found.mask))
        val left = found.box[0].toInt()
        val top = found.box[1].toInt()
        val argb = IntArray(scan.width * scan.height)
        for (y in 0 until crop.height) {
            System.arraycopy(crop.argb, y * crop.width, argb, (top + y) * scan.width + left, crop.width)
        }
        return Pixels(scan.width, scan.height, argb)
    }

    /** The session [sessionId], or a new one opened on [preview] when there is no id. */
    private fun openSession(sessionId: String?, preview: ByteArray?): String {
        if (sessionId.isNullOrEmpty()) return newSession(preview ?: throw ApiException(400, "No image"))
        if (!sourceOf(sessionId).exists()) throw ApiException(404, "Unknown session $sessionId")
        return sessionId
    }

    private fun newSession(image: ByteArray): String {
        val session = UUID.randomUUID().toString()
        File(dir, session).mkdirs()
        sourceOf(session).writeBytes(image)
        return session
    }

    private fun sourceOf(session: String) = File(File(dir, session), "source.png")

    private fun newFile(session: String, kind: String): File {
        val folder = File(dir, session)
        folder.mkdirs()
        return File(folder, "${kind}_${UUID.randomUUID()}.png")
    }

    private companion object {
        const val MAX_OBJECTS = 20
        const val SMOOTH_ROUNDS = 40
    }
}
