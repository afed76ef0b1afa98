package removebg

import app.remove.ads.AdsManager
import app.remove.analytics.AnalyticsEvent
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment
import app.remove.model.SnackBar
import app.remove.model.SnackConfig
import app.remove.model.SnackType

/**
 * mBinding must be set, or the assertion below throws.
 */
internal suspend fun RemoveBackgroundMainEditorFragment.showRewardSaveToast() {
    // Saving goes on only when the rewarded ad was watched; otherwise a warning is shown.
    if (AdsManager.showRewarded("RV_Save_RemoveBG")) {
        mBinding!!.editorView.captureResult(saveImageCallback())
    } else {
        // requireActivity throws if the fragment is detached when the ad was not watched.
        SnackBar.show(SnackBar(SnackConfig().apply {
            type = SnackType.WARNING
            message = getString(R.string.toast_not_watch_ads)
            iconRes = R.drawable.ic_warning
            // Each snackbar action logs its own analytics event.
            primaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_LAUNCH")
            tertiaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS")
            secondaryAction = AnalyticsEvent("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE")
        }), requireActivity())
    }
}
