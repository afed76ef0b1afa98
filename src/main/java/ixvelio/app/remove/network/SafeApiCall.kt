/*
 * Turns a server call's exceptions into error results.
 */
package ixvelio.app.remove.network

import ixvelio.app.remove.network.model.CustomResult
import kotlin.coroutines.cancellation.CancellationException

/** Safe call of the AI server: the block's answer, or the code of the error it failed with. */
inline fun <T> safeApiCall(block: () -> T): CustomResult<T> = try {
    CustomResult.Success(block())
} catch (e: CancellationException) {
    // Rethrown so that coroutine cancellation still propagates instead of becoming an error.
    throw e
} catch (e: ApiException) {
    CustomResult.Error(e.code)
} catch (e: Exception) {
    // Any other exception becomes code 500.
    CustomResult.Error(500)
}
