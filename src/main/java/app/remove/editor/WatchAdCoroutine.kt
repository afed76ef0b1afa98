/*
 * Shows a rewarded ad before a save. It calls onWatchAd only when the ad reports completion.
 * Otherwise it shows a warning snackbar.
 */
package app.remove.editor

import app.remove.ads.AdsManager
import app.remove.analytics.AnalyticsEvent
import app.remove.model.SnackBar
import app.remove.model.SnackConfig
import app.remove.model.SnackType
import kotlinx.coroutines.CoroutineScope
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class WatchAdCoroutine(
    private val onWatchAd: () -> Unit,
    private val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * Shows the RV_Save_RemoveObjects rewarded ad; when it is watched to the end, calls
     * onWatchAd, otherwise shows a warning.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // A false result covers every case where the ad did not report completion.
        if (AdsManager.showRewarded("RV_Save_RemoveObjects")) {
            onWatchAd.invoke()
        } else {
            val config = SnackConfig()
            config.type = SnackType.WARNING
            val string = activity.getString(R.string.toast_not_watch_ads)
            config.message = string
            config.iconRes = R.drawable.ic_warning
            // Each of the three snackbar actions carries its own analytics event.
            config.primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            config.tertiaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            config.secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
            SnackBar.show(
                SnackBar(config),
                activity
            )
        }
    }

}
