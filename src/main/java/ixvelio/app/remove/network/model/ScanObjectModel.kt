/*
 * Mutable request holder; both fields stay null until set.
 */
package ixvelio.app.remove.network.model

/** Scan request: either a known session id or the preview image (PNG bytes). */
class ScanObjectModel {
    var sessionId: String? = null
    var originalPreviewImage: ByteArray? = null
}
