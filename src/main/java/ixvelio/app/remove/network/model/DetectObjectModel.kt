package ixvelio.app.remove.network.model

/**
 * One object found by the object scan. box holds left, top, right, bottom in bitmap pixels, mask
 * is the path of a mask file the size of the box (opaque where the object is).
 */
data class DetectObjectModel(
    val requiredMaskId: String,
    val box: FloatArray,
    val mask: String,
    val type: String?
)
