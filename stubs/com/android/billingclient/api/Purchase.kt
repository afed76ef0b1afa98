// Stand-in for Google Play Billing's Purchase (not served here); equal purchases compare equal.
package com.android.billingclient.api

data class Purchase(
    val products: List<String>,
    val purchaseToken: String,
    val purchaseState: Int = PurchaseState.PURCHASED,
    val isAcknowledged: Boolean = false
) {
    object PurchaseState {
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
