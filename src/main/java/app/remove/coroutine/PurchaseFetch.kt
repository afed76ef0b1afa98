package app.remove.coroutine

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import ixvelio.app.remove.repository.SubscriptionRepository

/** The user's subscription purchases, or null when the store did not answer OK. */
suspend fun fetchPurchases(repository: SubscriptionRepository): List<Purchase>? =
    repository.queryPurchase(BillingClient.ProductType.SUBS).purchasesOrNull()

/** The user's one-time (in-app, e.g. lifetime) purchases, or null when the store did not answer OK. */
suspend fun fetchProductDetails(repository: SubscriptionRepository): List<Purchase>? =
    InAppSubscriptionLoad(repository)().purchasesOrNull()

private fun PurchasesResult.purchasesOrNull(): List<Purchase>? =
    purchasesList.takeIf { billingResult.responseCode == BillingClient.BillingResponseCode.OK }
