/*
 * Handles a long press that offers to revert the image's edits. It always logs the revert click,
 * and only when the view model reports pending edits does it log the popup launch and show a
 * confirmation dialog whose two callbacks are ActivityCallback kinds 1 and 2.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import removeobject.ActivityCallback;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class RemoveObjectLongClickListener implements View.OnLongClickListener {
    public final RemoveObjectActivity activity;

    public RemoveObjectLongClickListener(RemoveObjectActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
        // The click event is logged before the check, so presses with nothing to revert are
        // counted too.
        Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_REVERT", bundle);
        if (removeObjectActivity.getViewModel().hasPendingEdits()) {
            Bundle launchBundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
            FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("POPUP_REVERT_LAUNCH", launchBundle);
            BaseActivity.showDialog(removeObjectActivity, removeObjectActivity.getString(R.string.popup_revert_title), removeObjectActivity.getString(R.string.popup_revert_body), removeObjectActivity.getString(R.string.popup_revert_button), new ActivityCallback(removeObjectActivity, 1), new ActivityCallback(removeObjectActivity, 2), 4);
        }
        // hasPendingEdits is queried again rather than reused; true consumes the press, while
        // false lets the view treat the release as an ordinary click.
        return removeObjectActivity.getViewModel().hasPendingEdits();
    }
}
