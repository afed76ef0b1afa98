// Stand-in for Google Play Billing's BillingResult (not served here).
package com.android.billingclient.api

class BillingResult(
    val responseCode: Int = BillingClient.BillingResponseCode.OK,
    val debugMessage: String = ""
)
