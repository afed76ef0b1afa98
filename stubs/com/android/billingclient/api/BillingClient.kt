// Stand-in for Google Play Billing's BillingClient (not served here): connects at once and answers from
// the in-memory Play account below, which holds no purchases and no products unless a test adds them.
package com.android.billingclient.api

import android.content.Context
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class BillingClient private constructor() {
    @Volatile
    var connectionState: Int = ConnectionState.DISCONNECTED
        private set

    val isReady: Boolean
        get() = connectionState == ConnectionState.CONNECTED

    /** Every feature the app asks about is supported. */
    fun isFeatureSupported(feature: String): BillingResult = BillingResult()

    /** Connects at once and reports OK to the listener. */
    fun startConnection(listener: BillingClientStateListener) {
        // Play Billing binds to the Play Store and calls back later; here the listener runs before
        // this returns, and is never told of a disconnect.
        connectionState = ConnectionState.CONNECTED
        listener.onBillingSetupFinished(BillingResult())
    }

    fun endConnection() {
        connectionState = ConnectionState.CLOSED
    }

    /** Marks the owned purchase with the params' token acknowledged and reports the result to the listener. */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val result = when {
            !isReady -> BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.")
            params.purchaseToken.isEmpty() -> BillingResult(BillingResponseCode.DEVELOPER_ERROR, "Invalid purchase token.")
            else -> synchronized(ownedPurchases) {
                val entry = ownedPurchases.entries.firstOrNull { (_, list) ->
                    list.any { it.purchaseToken == params.purchaseToken }
                }
                if (entry == null) {
                    BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned.")
                } else {
                    entry.setValue(entry.value.map {
                        if (it.purchaseToken == params.purchaseToken) it.copy(isAcknowledged = true) else it
                    })
                    BillingResult()
                }
            }
        }
        // Called before acknowledgePurchase returns, where Play Billing answers asynchronously.
        listener.onAcknowledgePurchaseResponse(result)
    }

    internal fun purchasesOf(productType: String): List<Purchase> = ownedPurchases[productType].orEmpty()

    class Builder internal constructor() {
        /** No billing flow is launched here, so the listener is never told of a purchase. */
        fun setListener(listener: PurchasesUpdatedListener): Builder = this

        fun enablePendingPurchases(): Builder = this

        // Play Billing's build throws when no purchases listener was set; this one never checks.
        fun build(): BillingClient = BillingClient()
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ITEM_NOT_OWNED = 8
    }

    object ConnectionState {
        const val DISCONNECTED = 0
        const val CONNECTED = 2
        const val CLOSED = 3
    }

    object FeatureType {
        const val PRODUCT_DETAILS = "fff"
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    object SkuType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        /** The user's purchases by product type ("subs", "inapp"): empty, so unpaid, unless a test adds some. */
        @JvmField
        val ownedPurchases: MutableMap<String, List<Purchase>> = ConcurrentHashMap()

        /** The products on sale: none unless a test adds some. */
        @JvmField
        val productCatalog: MutableList<ProductDetails> = CopyOnWriteArrayList()

        /** The same products as older Play Stores describe them: none unless a test adds some. */
        @JvmField
        val skuCatalog: MutableList<SkuDetails> = CopyOnWriteArrayList()

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder()
    }
}
