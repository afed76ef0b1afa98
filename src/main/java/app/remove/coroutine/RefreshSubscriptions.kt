/*
 * Wraps the repository's connect call as one suspending step.
 */
package app.remove.coroutine

import ixvelio.app.remove.repository.SubscriptionRepository

class RefreshSubscriptions(private val repository: SubscriptionRepository) {
    suspend fun run() {
        repository.connect()
    }
}
