/*
 * Acknowledges a purchase token through the Play Billing client and reports whether the billing
 * result has response code 0. The callback-based acknowledgePurchase is bridged to a suspend call
 * through a CompletableDeferred, which the listener completes.
 */
package app.remove.coroutine

import android.text.TextUtils
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

class IsPurchaseAcknowledged(
    private val purchaseToken: String?,
    private val repository: SubscriptionRepository
) {
    suspend fun run(): Boolean {
        val builder = AcknowledgePurchaseParams.newBuilder()
        val token = purchaseToken
        // A null token throws IllegalArgumentException before any billing work starts.
        require(token != null) { "Purchase token must be set" }
        builder.setPurchaseToken(token)
        var isAcknowledged = false
        // Returns false without calling billing when the repository holds no client.
        val billingClient = repository.billingClient ?: return isAcknowledged

        val newCachedExecutorService = CompletableDeferred<BillingResult>()
        val acknowledgePurchaseResponseListener =
            AcknowledgePurchaseResponseListener { newCachedExecutorService.complete(it) }
        billingClient.acknowledgePurchase(builder.build(), acknowledgePurchaseResponseListener)
        // Suspends until the listener delivers a result. Code 0 is BillingResponseCode.OK.
        val fetchPurchases: BillingResult? = newCachedExecutorService.await()
        if (fetchPurchases != null) {
            isAcknowledged = fetchPurchases.responseCode == 0
        }


        return isAcknowledged
    }
}
