/*
 * Builds a ScanObjectModel and sends it through ScanObjectRequest inside safeApiCall. A successful
 * response becomes a ScanResult carrying the session id, the mask and the wire flag, while an
 * Error result is passed back unchanged.
 */
package app.remove.coroutine

import app.remove.model.ScanResult
import app.remove.util.orFalse
import ixvelio.app.remove.network.model.CustomResult
import ixvelio.app.remove.network.model.ScanObjectModel
import ixvelio.app.remove.network.safeApiCall

class ScanObjectAction(
    private val sessionId: String?,
    private val scanRepository: ScanRepository
) {
    suspend fun run(): CustomResult<*> {

        val scanObjectModel = ScanObjectModel()

        // With a null or empty session id, the preview image is uploaded instead. With an id, only
        // the id is sent and the image field stays unset.
        if (sessionId.isNullOrEmpty()) {
            scanObjectModel.originalPreviewImage = scanRepository.imageStore.previewImageBody()
        } else {
            scanObjectModel.sessionId = sessionId
        }

        return when (val result = safeApiCall { ScanObjectRequest(scanRepository, scanObjectModel).run() }) {
            is CustomResult.Error -> {
                result
            }

            is CustomResult.Success -> {
                val data = result.data

                CustomResult.Success(
                    ScanResult(
                        data.sessionId,
                        emptyList(),
                        emptyList(),
                        data.mask,
                        data.havingWire.orFalse()
                    )
                )
            }
        }
    }
}
