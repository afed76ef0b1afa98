package app.remove.edit

/**
 * One entry of the edit history: the result image and mask paths, whether Magic Fill is offered
 * for it, its session and image ids, the objects it removed (RemovedObject), and whether it is a
 * Magic Fill result or removed the text or the wires.
 */
data class EditStep(
    val image: String?,
    val mask: String?,
    val canvaMagicFillEnable: Boolean,
    val sessionId: String?,
    val faceFocus: Any?,
    val imageId: String?,
    val objects: List<Any>,
    val isMagicFillV2: Boolean,
    val isTextRemoved: Boolean,
    val isWireRemoved: Boolean
)
