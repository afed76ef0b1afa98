package app.remove.coroutine

import android.text.TextUtils
import androidx.emoji2.text.t_2
import com.android.billingclient.api.b_2
import com.android.billingclient.api.g_2
import com.android.billingclient.api.u_2
import com.android.billingclient.api.w_2
import com.android.billingclient.api.z_2
import kotlinx.coroutines.CompletableDeferred
import ixvelio.app.remove.repository.SubscriptionRepository

class IsPurchaseAcknowledged(
    private val purchaseToken: String?,
    private val repository: SubscriptionRepository
) {
    suspend fun run(): Boolean {
        val builder = t_2(0)
        val token = purchaseToken
        // A null token throws IllegalArgumentException before any billing work starts.
        require(token != null) { "Purchase token must be set" }
        builder.a = token
        var isAcknowledged = false
        // Without a billing client the result is false, with no waiting.
        val billingClient = repository.billingClient ?: return isAcknowledged

        // await below suspends until the listener completes this deferred.
        val newCachedExecutorService = CompletableDeferred<g_2>()
        val acknowledgePurchaseResponseListener = b_2(newCachedExecutorService)
        // Checks run in this order, and the first one that applies reports its result to the
        // listener at once. The queued call uses a 30000 ms timeout.
        if (!billingClient.a()) {
            acknowledgePurchaseResponseListener.a(z_2.l)
        } else if (TextUtils.isEmpty(builder.a)) {
            acknowledgePurchaseResponseListener.a(z_2.i)
        } else if (!billingClient.k) {
            acknowledgePurchaseResponseListener.a(z_2.b)
        } else if (billingClient.e(w_2(billingClient, builder, acknowledgePurchaseResponseListener, 3), 30000L, u_2(acknowledgePurchaseResponseListener, 3), billingClient.b()) == null) {
            acknowledgePurchaseResponseListener.a(billingClient.d())
        }
        val fetchPurchases: g_2? = newCachedExecutorService.await()
        if (fetchPurchases != null) {
            // True only when the result's a field equals 0. A null result leaves false.
            isAcknowledged = fetchPurchases.a == 0
        }


        return isAcknowledged
    }
}
