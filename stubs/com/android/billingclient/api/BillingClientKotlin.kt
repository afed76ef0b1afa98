// Stand-in for Google Play Billing's Kotlin extensions (billing-ktx, not served here): each query answers
// from the stand-in's Play account, or SERVICE_DISCONNECTED while the client is not connected.
package com.android.billingclient.api

private val disconnected = BillingResult(BillingClient.BillingResponseCode.SERVICE_DISCONNECTED, "Service disconnected.")

/**
 * Answers at once without suspending, where Play Billing suspends until the Play Store replies.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    if (!isReady) PurchasesResult(disconnected, emptyList())
    else PurchasesResult(BillingResult(), purchasesOf(params.productType))

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult =
    if (!isReady) ProductDetailsResult(disconnected, null)
    else ProductDetailsResult(BillingResult(), BillingClient.productCatalog.filter { details ->
        params.productList.any { it.productId == details.productId && it.productType == details.productType }
    })

suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    if (!isReady) SkuDetailsResult(disconnected, null)
    else SkuDetailsResult(BillingResult(), BillingClient.skuCatalog.filter {
        it.type == params.skuType && it.sku in params.skusList
    })
