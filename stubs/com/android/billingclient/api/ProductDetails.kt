// Stand-ins for Google Play Billing's product descriptions (not served here).
package com.android.billingclient.api

class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null
) {
    class SubscriptionOfferDetails(val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val priceAmountMicros: Long)
}

class SkuDetails(
    val sku: String,
    val type: String,
    val priceAmountMicros: Long,
    val originalPriceAmountMicros: Long
)
