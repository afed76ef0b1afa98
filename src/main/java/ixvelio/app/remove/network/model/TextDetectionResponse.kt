package ixvelio.app.remove.network.model

/** Text or wire scan answer. mask is the path of the found mask, havingWire tells if any was found. */
data class TextDetectionResponse(
    val sessionId: String?,
    val mask: String?,
    val havingWire: Boolean?
)
