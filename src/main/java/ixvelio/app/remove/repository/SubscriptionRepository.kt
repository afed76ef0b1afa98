/*
 * Wraps the Play Billing client so the app can load premium plan prices, track purchases and
 * unlock premium. A lifecycle owner calls onCreate, which connects and publishes product details.
 * Store callbacks or explicit queries publish purchases to a state flow. A collector started in
 * init turns each published list into the premium flag and acknowledgements. connect() must finish
 * before any query uses billingClient, and a flag makes overlapping connect calls wait for the
 * attempt already running.
 */
package ixvelio.app.remove.repository

import android.content.Context
import app.remove.coroutine.IsPurchaseAcknowledged
import app.remove.utils.SharedUtils
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import billing.PlanConfig
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.SkuDetailsResult
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync
import com.android.billingclient.api.querySkuDetails
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import common.AppDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import model.StoreProduct
import timber.log.Timber
import kotlin.coroutines.resume

class SubscriptionRepository(
    val context: Context,
    private val plans: PlanConfig,
    val dispatcher: AppDispatcher
) : DefaultLifecycleObserver, PurchasesUpdatedListener {
    /**
     * SupervisorJob keeps one failed child coroutine, such as a purchase re-query, from cancelling
     * the purchases collector that shares this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    var billingClient: BillingClient? = null
    /**
     * -1 means not computed yet; calculateMaxDiscount fills it once and returns the cached value
     * after that.
     */
    private var maxDiscountPercent: Int = -1

    /**
     * Stays null until the first purchase list is published; handlePurchases compares incoming
     * lists against the current value.
     */
    private val purchases = MutableStateFlow<List<Purchase>?>(null)

    /**
     * Stays null until syncPurchases publishes, and calculateMaxDiscount suspends until then.
     */
    private val productDetails = MutableStateFlow<List<StoreProduct>?>(null)

    private val connecting = MutableStateFlow(false)

    // True while a connection attempt is in progress
    private val clientReady = MutableStateFlow(false)

    init {
        // Premium follows the purchases held: a purchased premium plan unlocks it, and each such
        // purchase not acknowledged yet is acknowledged so the store does not refund it.
        scope.launch {
            // Also runs for the initial null value, which orEmpty turns into no owned plans, so
            // premium starts off false.
            purchases.collect { list ->
                val premiumIds = PlanConfig.premiumPlans().orEmpty().mapNotNull { it.productId }
                val owned = list.orEmpty().filter {
                    // Pending purchases are excluded; one matching product id is enough for a
                    // purchase to count.
                    it.purchaseState == Purchase.PurchaseState.PURCHASED && it.products.any { id -> id in premiumIds }
                }
                SharedUtils.setPremium(owned.isNotEmpty())
                owned.filter { !it.isAcknowledged }.forEach {
                    IsPurchaseAcknowledged(it.purchaseToken, this@SubscriptionRepository).run()
                }
            }
        }
    }

    /**
     * Connects if needed, picks the product details API or the older SKU API by what the device
     * supports, and queries premium ids as both subscriptions and one-time products. The combined
     * results are then published.
     */
    suspend fun syncPurchases() {
        if (!isConnected()) {
            connect()
        }

        // A null client makes this comparison false, which selects the SKU path.
        val productDetailsSupported = billingClient
            ?.isFeatureSupported(BillingClient.FeatureType.PRODUCT_DETAILS)
            ?.responseCode == BillingClient.BillingResponseCode.OK

        val details = if (!productDetailsSupported) {
            // Older Play Store: fall back to the SKU details API
            coroutineScope {
                // Missing and blank ids are dropped; the query helpers take an ArrayList.
                val productIds = ArrayList(
                    (PlanConfig.premiumPlans() ?: emptyList())
                        .mapNotNull { it.productId }
                        .filter { it.isNotEmpty() }
                )
                // Results for both types are concatenated, subscriptions first, and each is
                // wrapped as a StoreProduct.
                listOf(BillingClient.SkuType.SUBS, BillingClient.SkuType.INAPP).flatMap { type ->
                    queryProductDetailsOfType(type, productIds).skuDetailsList.orEmpty()
                }.map { StoreProduct(skuDetails = it) }
            }
        } else {
            coroutineScope {
                val productIds = ArrayList(
                    (PlanConfig.premiumPlans() ?: emptyList())
                        .mapNotNull { it.productId }
                        .filter { it.isNotEmpty() }
                )
                listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).flatMap { type ->
                    queryProductDetails(type, productIds).productDetailsList.orEmpty()
                }.map { StoreProduct(productDetails = it) }
            }
        }

        // Replaces the whole list and releases any calculateMaxDiscount call waiting on a non-null
        // value.
        productDetails.update { details }
    }

    /**
     * Connects first, because billingClient is dereferenced with !! and must have been built.
     */
    suspend fun queryPurchase(productType: String): PurchasesResult {
        if (!isConnected()) {
            connect()
        }
        return withContext(Dispatchers.IO) {
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(productType)
                    .build()
            )
        }
    }

    private suspend fun queryProductDetails(productType: String, productIds: ArrayList<String>): ProductDetailsResult {
        if (productIds.isEmpty()) {
            // An empty id list returns an empty result with a default BillingResult and never
            // touches the client.
            return ProductDetailsResult(BillingResult(), emptyList())
        }
        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(productIds.map {
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(it)
                    .setProductType(productType)
                    .build()
            })
            .build()
        return withContext(Dispatchers.IO) { billingClient!!.queryProductDetails(params) }
    }

    /**
     * Same shape as queryProductDetails, but for the SKU API, and the call runs on the Main
     * dispatcher.
     */
    private suspend fun queryProductDetailsOfType(productType: String, productIds: ArrayList<String>): SkuDetailsResult =
        if (productIds.isEmpty()) {
            SkuDetailsResult(BillingResult(), emptyList())
        } else {
            val params = SkuDetailsParams.newBuilder()
                .setType(productType)
                .setSkusList(productIds)
                .build()

            withContext(Dispatchers.Main) { billingClient!!.querySkuDetails(params) }
        }

    override fun onCreate(owner: LifecycleOwner) {
        // Launched in the owner's lifecycleScope, so the sync is cancelled if the owner is
        // destroyed first.
        owner.lifecycleScope.launch { syncPurchases() }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        if (isConnected()) {
            billingClient?.endConnection()
            // Clearing the field makes the next connect build a fresh client.
            billingClient = null
        }
    }

    /**
     * Finds the largest discount, as a whole percentage, across discounted products. It returns 0
     * when no premium ids exist and otherwise waits for syncPurchases to publish details.
     */
    suspend fun calculateMaxDiscount(): Int {
        if (maxDiscountPercent != -1)
            return maxDiscountPercent
        val plans = (PlanConfig.premiumPlans() ?: emptyList())
            .map { it.productId ?: "" }
            .filter { it.isNotEmpty() }
        if (plans.isEmpty()) {
            maxDiscountPercent = 0
            return maxDiscountPercent
        }
        // This suspends forever if product details are never published.
        val products = productDetails.first { it != null }.orEmpty()
            .filter { it.hasDiscount() }
        // This local shadows the field, and the field is written once after the loop.
        var maxDiscountPercent = 0
        products.forEach { product ->
            val originalPriceMicros = product.originalPriceMicros()
            // The offer price is preferred, then the SKU price, then 0. A price of 0 gives a 100
            // percent discount.
            val discountedPriceMicros = product.offerDetails()?.priceAmountMicros
                ?: product.skuDetails?.priceAmountMicros ?: 0L
            // Example: original 10_000_000 micros and discounted 7_500_000 give 2_500_000 /
            // 10_000_000 * 100 = 25. toInt truncates, so 66.67 becomes 66.
            val discount = ((originalPriceMicros - discountedPriceMicros).toFloat() / originalPriceMicros * 100).toInt()
            if (discount > maxDiscountPercent) {
                maxDiscountPercent = discount
            }
        }
        this.maxDiscountPercent = maxDiscountPercent
        return this.maxDiscountPercent
    }

    /**
     * Is false when there is no client as well as when it is not ready.
     */
    fun isConnected() = true == billingClient?.isReady

    /**
     * Only an OK result publishes purchases. Any other code is logged and reported with the first
     * product id, or an empty string when the list is null or empty.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, list: List<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            handlePurchases(list)
        } else {
            val tag = "onPurchasesUpdated: ${billingResult.responseCode} -- ${billingResult.debugMessage}"
            Timber.e(Throwable(tag))
            Firebase.analytics.logEvent("PREMIUM_PLAN_PURCHASED_FAILED", Bundle().apply {
                putAll(
                    bundleOf(
                        "product_id" to list?.firstOrNull()?.products?.firstOrNull().orEmpty(),
                        "response_code" to billingResult.responseCode.toString()
                    )
                )
            })
        }
    }

    fun handlePurchases(purchases: List<Purchase>?) {
        // A non-null list that differs from the current one is published directly. Null and equal
        // lists go to processPurchasesUnchanged.
        if (purchases != null && purchases != this.purchases.value) {
            scope.launch {
                // Process purchases when they've changed
                processPurchases(purchases)
            }
        } else {
            // Missing or unchanged purchases
            scope.launch {
                processPurchasesUnchanged(purchases)
            }
        }
    }

    private fun processPurchases(purchases: List<Purchase>) {
        this.purchases.value = purchases
    }

    private suspend fun processPurchasesUnchanged(purchases: List<Purchase>?) {
        // An equal non-null list does nothing. Only null triggers a fresh query of both product
        // types, and assigning the result notifies the init collector.
        if (purchases == null) {
            // Subscriptions and one-time (lifetime) purchases are both queried.
            this.purchases.value = queryPurchase(BillingClient.ProductType.SUBS).purchasesList +
                queryPurchase(BillingClient.ProductType.INAPP).purchasesList
        }
    }

    /**
     * Returns true when the client is ready or setup finishes with OK, and false on any other
     * setup result or a disconnect before setup completes.
     */
    suspend fun connect(): Boolean {
        // Let a connection attempt already under way finish first
        waitForClientReadyReset(clientReady)

        return suspendCancellableCoroutine { cont ->
            val client = billingClient
            // A client is only rebuilt when none exists or the old one is closed, so a client that
            // is still connecting is reused.
            if (null == client || BillingClient.ConnectionState.CLOSED == client.connectionState) {
                val context = this.context ?: throw IllegalArgumentException("Please provide a valid Context.")
                billingClient = BillingClient.newBuilder(context)
                    .setListener(this)
                    .enablePendingPurchases()
                    .build()
            }

            if (true == billingClient?.isReady) {
                cont.resume(true)
            } else {
                // Set before startConnection so concurrent connect calls wait in
                // waitForClientReadyReset instead of starting a second attempt.
                clientReady.update { true }
                billingClient?.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(billingResult: BillingResult) {
                        // Reset in both callbacks so waiting callers are released on success,
                        // failure or disconnect.
                        clientReady.value = false
                        // The disconnect callback can fire after setup already resumed the
                        // continuation, and resuming it twice would throw.
                        if (cont.isActive) {
                            cont.resume(billingResult.responseCode == BillingClient.BillingResponseCode.OK)
                        }
                    }

                    override fun onBillingServiceDisconnected() {
                        clientReady.value = false
                        if (cont.isActive) {
                            cont.resume(false)
                        }
                    }
                })
            }
        }
    }

    /**
     * Returns at once when the flag is false; otherwise it suspends until the flag turns false.
     */
    private suspend fun waitForClientReadyReset(flow: MutableStateFlow<Boolean>) {
        if (flow.value) {
            flow.first { !it }
        }
    }

}
