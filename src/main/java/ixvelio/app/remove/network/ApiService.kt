package ixvelio.app.remove.network

import ixvelio.app.remove.network.model.EraseObjectResponseV5
import ixvelio.app.remove.network.model.MagicFillResponse
import ixvelio.app.remove.network.model.ScanObjectResponse
import ixvelio.app.remove.network.model.TextDetectionResponse

/**
 * The AI server's calls. A scan takes a known session id or, without one, the preview image (PNG
 * bytes) and opens a session for it. Images and masks come back as file paths. A failed call
 * throws [ApiException].
 */
interface ApiService {

    /** Wire scan: long thin lines of the image. */
    suspend fun scanObject(sessionId: String?, preview: ByteArray?): TextDetectionResponse

    /** Text scan: small thin strokes of the image. */
    suspend fun detectText(sessionId: String?, preview: ByteArray?): TextDetectionResponse

    /** Object scan: regions that differ from the background, each with its own mask. */
    suspend fun detectObjects(sessionId: String?, preview: ByteArray?): ScanObjectResponse

    /**
     * Fills the pixels of [image] (PNG bytes) under the brush mask (PNG bytes), the objects
     * [objectIds] of the session's object scan and the image-sized mask files [masks] from their
     * surroundings. The answer's mask also covers [prevMask].
     */
    suspend fun eraseObject(
        sessionId: String,
        image: ByteArray,
        prevMask: String?,
        brushMask: ByteArray?,
        objectIds: List<String>,
        masks: List<String>
    ): EraseObjectResponseV5

    /** Fills again, more smoothly, the part of [mask] outside [prevMask] in the image at [image]. */
    suspend fun magicFill(
        sessionId: String,
        image: String,
        mask: String,
        prevMask: String?,
        width: Int,
        height: Int
    ): MagicFillResponse
}
