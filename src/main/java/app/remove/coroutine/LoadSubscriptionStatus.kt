/*
 * Suspends until the repository's syncPurchases call completes.
 */
package app.remove.coroutine

import ixvelio.app.remove.repository.SubscriptionRepository

class LoadSubscriptionStatus(private val repository: SubscriptionRepository) {
    suspend fun run() {
        repository.syncPurchases()
    }

}
