/*
 * Sends the editor's image work to the API service and shapes the answers into scan, erase and
 * Magic Fill results. Scans send the session id when there is one and the PNG preview otherwise.
 * Erase and Magic Fill fall back to a given session id. Result images come back as file paths and
 * are decoded on the IO dispatcher. removeObject writes the final JPEG to local storage.
 */
package app.remove.coroutine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import app.remove.editor.EditSession
import app.remove.model.ScanResult
import app.remove.util.orFalse
import ixvelio.app.remove.network.ApiException
import ixvelio.app.remove.network.ApiService
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.DetectObjectModel
import ixvelio.app.remove.network.model.EraseObjectResult
import ixvelio.app.remove.network.model.MagicFillResult
import ixvelio.app.remove.network.model.RemovedObject
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.TextDetectionResponse
import ixvelio.app.remove.network.safeApiCall
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

/** The editor's calls to the AI server, and saving the result. */
class ScanRepository(
    private val context: Context,
    val apiService: ApiService,
    val imageStore: ImageStore
) {

    suspend fun scanObjects(sessionId: String?): CustomResult<ScanResult> {
        val result = safeApiCall {
            val model = scanModel(sessionId)
            apiService.detectObjects(model.sessionId, model.originalPreviewImage)
        }
        // An Error is passed back as it is; a Success is rebuilt as a ScanResult.
        return when (result) {
            is CustomResult.Error -> result
            is CustomResult.Success -> {
                val data = result.data
                // An object scan carries no mask, and hasResult is true only when at least one
                // object was found.
                CustomResult.Success(
                    ScanResult(data.sessionId, data.objects, data.suggestions, null, data.objects.isNotEmpty())
                )
            }
        }
    }

    suspend fun scanText(sessionId: String?): CustomResult<ScanResult> {
        return when (val result = safeApiCall { ScanPreviewFetch(this, scanModel(sessionId))() }) {
            is CustomResult.Error -> result
            is CustomResult.Success -> {
                val data = result.data
                // A text scan carries the mask path and no objects. hasResult comes from the
                // answer's havingWire flag, with null counting as false.
                CustomResult.Success(
                    ScanResult(data.sessionId, emptyList(), emptyList(), data.mask, data.havingWire.orFalse())
                )
            }
        }
    }

    /** The wire scan, whose answer always holds a ScanResult. */
    @Suppress("UNCHECKED_CAST")
    suspend fun scanWire(sessionId: String?): CustomResult<ScanResult> =
        ScanObjectAction(sessionId, this).run() as CustomResult<ScanResult>

    /** Text scan of the session's image, or of the preview when there is no session. */
    suspend fun getPreview(sessionId: String?, preview: ByteArray?): TextDetectionResponse =
        apiService.detectText(sessionId, preview)

    /**
     * Erases from [image] the brush mask, the selected objects and the text and wire masks. The
     * session is [sessionId], or [fallbackSessionId] while it is empty. [removedObjects] were
     * removed by earlier steps.
     */
    suspend fun eraseObject(
        sessionId: String,
        image: Bitmap?,
        prevMask: String?,
        brushMask: Bitmap?,
        wireMask: String?,
        textMask: String?,
        fallbackSessionId: String,
        detectedObjects: List<*>,
        extraMasks: List<String>,
        selectedMaskIds: List<String>,
        removedObjects: List<Any>
    ): CustomResult<EraseObjectResult> = safeApiCall {
        // Only DetectObjectModel entries whose mask id is selected are sent. For objects a, b, c
        // with selected [b, x], just b is sent, and x, which has no object, is dropped.
        val selected = detectedObjects.filterIsInstance<DetectObjectModel>().filter { it.requiredMaskId in selectedMaskIds }
        // A null image throws ApiException(400) before any request. Images are PNG-encoded on the
        // IO dispatcher. The mask list holds wire, then text, then extraMasks, and leaves out null
        // ones.
        val response = apiService.eraseObject(
            sessionId.ifEmpty { fallbackSessionId },
            withContext(Dispatchers.IO) { ImageStore.pngBytes(image ?: throw ApiException(400, "No image")) },
            prevMask,
            brushMask?.let { withContext(Dispatchers.IO) { ImageStore.pngBytes(it) } },
            selected.map { it.requiredMaskId },
            listOfNotNull(wireMask, textMask) + extraMasks
        )
        // The records list the selected objects first, then wire, text and brush for each mask
        // that was sent. Only the brush record has false and no type.
        val removed = selected.map { RemovedObject(it.requiredMaskId, true, it.type) } + listOfNotNull(
            wireMask?.let { RemovedObject("wire", true, "wire") },
            textMask?.let { RemovedObject("text", true, "text") },
            brushMask?.let { RemovedObject("brush", false, null) }
        )
        // The edited image path is decoded here; when the path is missing, the bitmap is null and
        // the response is still kept.
        EraseObjectResult(response, decode(response.editedImage?.image), removed)
    }

    /**
     * Fills again the region that [mask] adds to [prevMask] in [currentImage], at [width] x
     * [height] when they are set.
     */
    suspend fun magicFill(
        fallbackSessionId: String,
        currentSessionId: String?,
        mask: String,
        prevMask: String?,
        width: Int,
        height: Int,
        currentImage: String?
    ): CustomResult<MagicFillResult> = safeApiCall {
        // Unlike eraseObject, a null current session also falls back. A null currentImage throws
        // ApiException(400) before the request.
        val response = apiService.magicFill(
            currentSessionId.takeUnless { it.isNullOrEmpty() } ?: fallbackSessionId,
            currentImage ?: throw ApiException(400, "No image"),
            mask,
            prevMask,
            width,
            height
        )
        MagicFillResult(response, decode(response.image))
    }

    /**
     * Saves [bitmap] as a JPEG at the session's quality in the app's pictures folder and returns
     * its path, or null when it can't be saved. [names] are the removed objects, newest first.
     */
    fun removeObject(bitmap: Bitmap?, names: List<String>, session: EditSession): String? {
        // A null bitmap writes nothing and returns null.
        bitmap ?: return null
        // getExternalFilesDir returns null when shared storage is unavailable, and the file then
        // goes to an internal Pictures folder.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "Pictures")
        val file = File(dir, "removed_${System.currentTimeMillis()}.jpg")
        // Any exception while creating the folder or writing the file counts as not saved, and so
        // does compress returning false.
        val saved = runCatching {
            dir.mkdirs()
            // use closes the stream even when compress throws.
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, session.quality, it) }
        }.getOrDefault(false)
        Timber.d("Saved %s: %s, removed %s", file, saved, names)
        return if (saved) file.path else null
    }

    /** A scan sends the session id when there is one, otherwise the preview image. */
    private fun scanModel(sessionId: String?): ScanObjectModel {
        val model = ScanObjectModel()
        // Null and empty both count as no session; then the preview bytes are sent and sessionId
        // stays unset.
        if (sessionId.isNullOrEmpty()) {
            model.originalPreviewImage = imageStore.previewImageBody()
        } else {
            model.sessionId = sessionId
        }
        return model
    }

    /**
     * A null path returns null without switching threads; decodeFile gives null for a file that is
     * missing or can't be read.
     */
    private suspend fun decode(path: String?): Bitmap? =
        path?.let { withContext(Dispatchers.IO) { BitmapFactory.decodeFile(it) } }
}
