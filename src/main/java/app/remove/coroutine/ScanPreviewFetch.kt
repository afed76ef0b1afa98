/*
 * Fetches a preview from the scan repository for the scan model given at construction, passing
 * that model's session ID and original preview image.
 */
package app.remove.coroutine

import ixvelio.app.remove.network.model.ScanObjectModel

class ScanPreviewFetch(
    private val scanRepository : ScanRepository,
    private val scanModel: ScanObjectModel,
) {
    suspend operator fun invoke() =
        scanRepository.getPreview(
            scanModel.sessionId,
            scanModel.originalPreviewImage
        )
}
