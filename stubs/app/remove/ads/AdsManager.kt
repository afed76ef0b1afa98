// Stands in for the ad network's interstitial and rewarded ads: no ad is shown, a rewarded ad is not watched.
package app.remove.ads

import timber.log.Timber

object AdsManager {
    /** What [showRewarded] answers: false (not watched) unless a test sets it. */
    @JvmField
    var rewardedResult = false

    /** Placements of the interstitials asked for, oldest first. */
    @JvmField
    val interstitialRequests = mutableListOf<String>()

    fun requestInterstitial(placement: String, show: Boolean) {
        interstitialRequests.add(placement)
        Timber.d("No interstitial for %s (show %s)", placement, show)
    }

    /** True when the rewarded ad was watched to the end. */
    suspend fun showRewarded(placement: String): Boolean {
        Timber.d("No rewarded ad for %s", placement)
        return rewardedResult
    }
}
