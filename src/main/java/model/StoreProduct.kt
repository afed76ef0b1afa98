/*
 * Wraps whichever billing description is present and derives prices in micros, where 1,000,000
 * micros is one currency unit. It prefers the subscription offer's phases and falls back to the
 * SkuDetails fields.
 */
package model

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.SkuDetails

/**
 * One premium product as the store describes it: ProductDetails, or SkuDetails from an older Play
 * Store.
 */
class StoreProduct(
    val skuDetails: SkuDetails? = null,
    val productDetails: ProductDetails? = null
) {
    /** The pricing phases of the first offer with an introductory phase, else of the first offer. */
    private fun pricingPhases(): List<ProductDetails.PricingPhase> {
        val offers = productDetails?.subscriptionOfferDetails.orEmpty()
        // An offer with two or more phases has a phase before its recurring one. For example, an
        // offer with phases [0, 4990000] is picked over a one-phase offer.
        val offer = offers.firstOrNull { it.pricingPhases.pricingPhaseList.size > 1 } ?: offers.firstOrNull()
        return offer?.pricingPhases?.pricingPhaseList.orEmpty()
    }

    /** The discounted first phase of an offer that has one before its full-price phase. */
    fun offerDetails(): ProductDetails.PricingPhase? = pricingPhases().takeIf { it.size > 1 }?.first()

    /** The full price: the offer's last (recurring) phase, or the SKU's price before any discount. */
    fun originalPriceMicros(): Long =
        pricingPhases().lastOrNull()?.priceAmountMicros ?: skuDetails?.originalPriceAmountMicros ?: 0L

    fun hasDiscount(): Boolean {
        // With phases [0, 4990000], the discounted price 0 is below 4990000, so the result is
        // true. With no multi-phase offer and no SkuDetails, the result is false.
        val discountedPriceMicros = offerDetails()?.priceAmountMicros ?: skuDetails?.priceAmountMicros ?: return false
        return discountedPriceMicros < originalPriceMicros()
    }
}
