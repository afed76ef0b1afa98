/*
 * Implements the editor's no-argument Kotlin callbacks as one class whose id selects a branch, so
 * an instance can go wherever a Function0 is expected. Each invoke reads the activity's view
 * model, runs its branch and returns Unit. Saving chains ids: 3 checks the usage limit and may
 * show the limit dialog with id 8 as its ad action, 8 launches the ad coroutine with id 7 as its
 * completion, and 7 saves. The cancel ids only log an analytics event.
 */
package removeobject;

import android.os.Bundle;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.remove.editor.CreatedLifecycleCoroutine;
import app.remove.editor.EditSession;
import app.remove.editor.EditorResultHandler;
import app.remove.editor.RemoveObjectViewModel;
import app.remove.editor.ResetEditorCoroutine;
import app.remove.editor.WatchAdCoroutine;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import premium.PlanDialogs;

/**
 * The editor's no-argument callbacks; id picks the action. 0 the pad's strokes changed, 1 revert
 * confirmed, 2 revert cancelled, 3 save clicked, 4 leave confirmed, 5 leave cancelled, 6 the brush
 * tooltip closed, 7 the rewarded ad was watched, 8 watch an ad to save, 9 the tutorial finished,
 * 10 the suggestion message closed.
 */
public final class ActivityCallback extends Lambda<Unit> implements Function0<Unit> {
    public final RemoveObjectActivity activity;
    public final int id;

    public ActivityCallback(RemoveObjectActivity activity, int id) {
        // An arity of 0 matches Function0.
        super(0);
        this.activity = activity;
        this.id = id;
    }

    @Override
    public final Unit invoke() {
        RemoveObjectActivity activity = this.activity;
        RemoveObjectViewModel viewModel = activity.getViewModel();
        switch (this.id) {
            case 0:
                activity.refreshUi();
                break;
            case 1:
                // Strokes go with the edits; the view model empties its history and reloads the photo.
                activity.binding.vSnapPad.clearStrokes();
                // Launched in viewModelScope, so the reset keeps running until the view model is
                // cleared, not merely until the activity goes away.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ResetEditorCoroutine(viewModel));
                activity.refreshUi();
                break;
            case 2:
                logEvent("POPUP_REVERT_CLICK_CANCEL");
                break;
            case 3:
                // At the usage limit a save needs premium or a watched rewarded ad.
                if (viewModel.isUsageLimitReached("remove_object")) {
                    PlanDialogs.showSaveLimitDialog(activity, new EditorResultHandler(activity, 7), new ActivityCallback(activity, 8));
                } else {
                    // Below the limit, the save goes straight through with the same call id 7
                    // makes.
                    viewModel.saveResult(new EditSession(100));
                }
                break;
            case 4:
                activity.finish();
                break;
            case 5:
                logEvent("POPUP_BACK_CLICK_CANCEL");
                break;
            case 6:
                // The brush tip was closed: the screen is refreshed under it. The lasso tip waits for
                // a later open (TooltipCoroutine shows at most one tip per open).
                activity.refreshUi();
                break;
            case 7:
                viewModel.saveResult(new EditSession(100));
                break;
            case 8:
                // Runs in the activity's lifecycle scope, so the ad coroutine is cancelled if the
                // activity is destroyed.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new WatchAdCoroutine(new ActivityCallback(activity, 7), activity));
                break;
            case 9:
                // The screen starts mirroring the view model once the tutorial is gone, in
                // whichever mode the tutorial left it.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CreatedLifecycleCoroutine(activity));
                // Also lifecycle-scoped, so the mirroring coroutine ends when the activity is
                // destroyed.
                break;
            default:
                // Id 10 and any other unmatched id hide the suggestion message.
                viewModel.hideSuggestionMessage();
                break;
        }
        return Unit.INSTANCE;
    }

    private void logEvent(String name) {
        Bundle bundle = new Bundle();
        // Each cancel event carries only the activity's session id.
        bundle.putString("session_id", this.activity.getSessionId());
        FirebaseAnalytics.getInstance(this.activity).logEvent(name, bundle);
    }
}
