package app.remove.model

import ixvelio.app.remove.network.model.DetectObjectModel

/**
 * Result of a scan: the session, the detected objects with the ids worth removing, and for the
 * text and wire scans the path of the found mask with hasResult telling whether anything was found.
 */
data class ScanResult(
    val sessionId: String?,
    val objects: List<DetectObjectModel>,
    val suggestions: List<String>,
    val mask: String?,
    val hasResult: Boolean
)
