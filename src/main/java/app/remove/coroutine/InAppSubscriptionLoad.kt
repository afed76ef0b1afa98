/*
 * Queries the repository for purchases of the "inapp" type through a suspend invoke call.
 */
package app.remove.coroutine

import ixvelio.app.remove.repository.SubscriptionRepository

class InAppSubscriptionLoad(
    private val repository: SubscriptionRepository
) {
    suspend operator fun invoke() = repository.queryPurchase("inapp")
}
