package app.remove.editor

import app.remove.ads.AdsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class IntFlagLoadCoroutine : suspend (CoroutineScope) -> Unit {

    /**
     * Waits 500 ms, then requests the INT_Remove_Objects interstitial ad.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The request is deferred half a second. Cancelling the scope earlier skips it entirely.
        delay(500L)
        AdsManager.requestInterstitial("INT_Remove_Objects", true)
    }

}
