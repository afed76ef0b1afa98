/*
 * Runs fetchPurchases and fetchProductDetails concurrently in the caller's scope and waits for
 * both. It then drops null results and passes the flattened remainder to handlePurchases only when
 * at least one result remains.
 */
package app.remove.coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import ixvelio.app.remove.repository.SubscriptionRepository

class SubscriptionSyncTask(private val repository: SubscriptionRepository) {
    suspend fun run(scope: CoroutineScope) {
        val results = listOf(
            scope.async { fetchPurchases(repository) },
            scope.async { fetchProductDetails(repository) },
        ).awaitAll()

        val purchaseList = results
            .filterNotNull()
        if (purchaseList.isNotEmpty()) {
            repository.handlePurchases(purchaseList.flatten())
        }
    }
}
