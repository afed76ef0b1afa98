package ixvelio.app.remove.network.model

/** Object scan answer: the session, the objects found and the ids worth removing. */
data class ScanObjectResponse(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestions: List<String>
)
