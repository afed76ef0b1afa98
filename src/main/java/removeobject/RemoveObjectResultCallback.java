/*
 * Resumes whatever action sent the user to the premium plans screen, once that screen returns. The
 * ActivityResult itself is never read. The decision rests only on the view model's current limit
 * state, so a purchase made on that screen is what lets the stored action go ahead.
 */
package removeobject;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.remove.editor.EditSession;
import app.remove.editor.RemoveObjectViewModel;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * Runs when the premium plans screen closes. 1 came from the save limit: the save goes on once
 * the limit no longer applies. 0 came from the Magic Fill limit: Magic Fill runs once a run is
 * free again. Either way the buttons are refreshed for the new premium state.
 */
public final class RemoveObjectResultCallback implements ActivityResultCallback<ActivityResult> {
    public final RemoveObjectActivity activity;
    public final int source;

    public RemoveObjectResultCallback(RemoveObjectActivity activity, int source) {
        this.activity = activity;
        this.source = source;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        RemoveObjectActivity activity = this.activity;
        RemoveObjectViewModel viewModel = activity.getViewModel();
        // Every source other than 1 is handled as the Magic Fill case, not only 0.
        if (this.source == 1) {
            if (!viewModel.isUsageLimitReached("remove_object")) {
                viewModel.saveResult(new EditSession(100));
            }
        } else if (!viewModel.isFreeRunExhausted()) {
            viewModel.runMagicFill();
        }
        // This runs on every return, including when nothing was retried, so the screen always
        // matches the latest premium state.
        activity.refreshUi();
    }
}
