package ixvelio.app.remove.network.model

/** Magic Fill answer: result image and mask paths, the session and the id of the result. */
data class MagicFillResponse(
    val image: String?,
    val mask: String?,
    val sessionId: String?,
    val resultSessionId: String?
)
