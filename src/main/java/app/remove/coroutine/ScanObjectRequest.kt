/*
 * Passes the model's session id and preview image straight to the API service's scanObject and
 * returns its response.
 */
package app.remove.coroutine

import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.model.TextDetectionResponse

class ScanObjectRequest(
    private val scanRepository: ScanRepository,
    private val model: ScanObjectModel
) {
    suspend fun run(): TextDetectionResponse {
        return scanRepository.apiService.scanObject(model.sessionId, model.originalPreviewImage)
    }
}
