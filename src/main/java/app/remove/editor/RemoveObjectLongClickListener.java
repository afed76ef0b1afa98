package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import base.BaseActivity;

import extensions.BundleUtils;
import removeobject.ActivityCallback;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Long press asks to revert all edits.
 */
public final class RemoveObjectLongClickListener implements View.OnLongClickListener {
    public final RemoveObjectActivity activity;

    public RemoveObjectLongClickListener(RemoveObjectActivity removeObjectActivity) {
        this.activity = removeObjectActivity;
    }

    @Override
    public final boolean onLongClick(View view) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        af.a_2.k(removeObjectActivity, "this$0");
        Bundle bundle = BundleUtils.stringBundle("session_id", removeObjectActivity.getSessionId());
        // The revert click is always logged. The confirmation popup and its launch event happen
        // only when edits are pending.
        ld.a_2.a().a.b(null, "REMOVE_OBJECT_CLICK_REVERT", bundle, false);
        if (removeObjectActivity.getViewModel().hasPendingEdits()) {
            Bundle launchBundle = BundleUtils.stringBundle("session_id", removeObjectActivity.getSessionId());
            ld.a_2.a().a.b(null, "POPUP_REVERT_LAUNCH", launchBundle, false);
            BaseActivity.showDialog(removeObjectActivity, removeObjectActivity.getString(R.string.popup_revert_title), removeObjectActivity.getString(R.string.popup_revert_body), removeObjectActivity.getString(R.string.popup_revert_button), new ActivityCallback(removeObjectActivity, 1), new ActivityCallback(removeObjectActivity, 2), 4);
        }
        // hasPendingEdits is read again after the dialog call. The long press is consumed only
        // when it is true, so otherwise the press falls through to other handlers.
        return removeObjectActivity.getViewModel().hasPendingEdits();
    }
}
