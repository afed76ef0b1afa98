package app.remove.coroutine

import app.remove.coroutine.ScanRepository
import ixvelio.app.remove.network.model.ScanObjectModel

class ScanPreviewFetch(
    private val service : ScanRepository,
    private val scanModel: ScanObjectModel,
) {
    /**
     * Every call reuses the session and preview image fixed at construction.
     */
    suspend operator fun invoke() =
        service.getPreview(
            scanModel.sessionId,
            scanModel.originalPreviewImage
        )
}
