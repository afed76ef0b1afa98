/*
 * Dispatches taps on the object-removal editor's controls to the activity and its view model, and
 * logs most of them to Firebase Analytics with the session id and, for magic fill, undo and redo,
 * the image id. Undo and redo span two histories: the drawing view's brush stroke stacks and the
 * view model's edit history, which is replayed by coroutines launched in the view model scope.
 * Each click reads the activity's current state afresh; the listener holds nothing beyond its kind
 * and activity.
 */
package app.remove.editor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.os.BundleKt;

import java.util.Stack;
import java.util.concurrent.CancellationException;

import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import androidx.lifecycle.ViewModelKt;

import app.remove.model.BrushAction;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One listener class serves several buttons, and kind picks the action. 0 is magic fill, 1 back,
 * 2 undo, 3 redo, 4 reset, 5 close the magic fill message, 6 clear tool flags, 7 good rating, and
 * any other value a bad rating.
 */
public final class RemoveObjectClickListener implements View.OnClickListener {
    public final int kind;
    public final RemoveObjectActivity activity;

    public RemoveObjectClickListener(RemoveObjectActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 0: {
                // Throws if the activity reference is null; every branch repeats this check before
                // touching it.
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // When the tool is limited, a premium plan screen is opened through the activity's
                // result launcher instead of running the fill, tagged with source
                // select_magic_fill and the popup disabled.
                if (((MagicFillUiModel) removeObjectActivity.getViewModel().toolState.getValue()).isLimited) {
                    Intent intent = new Intent(removeObjectActivity, PremiumPlanActivity.class);
                    intent.putExtra("source", "select_magic_fill");
                    intent.putExtra("enable_popup", false);
                    removeObjectActivity.previewResultLauncher.launch(intent);
                } else {
                    removeObjectActivity.getViewModel().runMagicFill();
                }
                // The click event is logged in both branches, so it counts attempts whether or not
                // the fill ran.
                Pair[] pairs = new Pair[2];
                String sessionId = removeObjectActivity.getSessionId();
                String imageId = removeObjectActivity.getViewModel().getImageId();
                Bundle bundle = new Bundle();
                pairs[0] = new Pair("session_id", sessionId);
                pairs[1] = new Pair("image_id", imageId);
                bundle.putAll(BundleKt.bundleOf(pairs));
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_MAGIC_FILL", bundle);
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Back logs only the session id, then delegates to the activity's own back
                // handling.
                Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_BACK", bundle);
                removeObjectActivity.onBackPressed();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Undo works on unapplied brush strokes first; only when the drawing view has none
                // does it fall back to the view model's edit history.
                SnapDrawingView drawingView = removeObjectActivity.binding.vSnapPad.binding.vIxveLio;
                if (!drawingView.undoStack.isEmpty()) {
                    Stack<BrushAction> undoStack = drawingView.undoStack;
                    if (!undoStack.isEmpty()) {
                        // Moving the stroke onto redoStack lets redo restore it; invalidate
                        // redraws the view without it, and onBrushChange, when set, tells
                        // listeners the strokes changed.
                        drawingView.redoStack.add(undoStack.pop());
                        drawingView.invalidate();
                        Function0 onBrushChange = drawingView.onBrushChange;
                        if (onBrushChange != null) {
                            onBrushChange.invoke();
                        }
                    }
                } else if (removeObjectActivity.getViewModel().hasPendingEdits()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_UNDO", bundle);
                    if (!viewModel.editHistory.undoStack.isEmpty()) {
                        Job pageSwapJob = viewModel.pageSwapJob;
                        // Any earlier job held in pageSwapJob is cancelled before the new
                        // launch replaces it, so only the latest one stays referenced.
                        if (pageSwapJob != null) {
                            pageSwapJob.cancel((CancellationException) null);
                        }
                        // PageSwapCoroutine runs in the view model scope, so it is cancelled along
                        // with the view model as well as by the next undo.
                        viewModel.pageSwapJob = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageSwapCoroutine(viewModel));
                    }
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Redo checks the view model's history first and the brush strokes second, the
                // reverse of undo's order, so an undone stroke stays in redoStack while the edit
                // history still has something to redo.
                if (!removeObjectActivity.getViewModel().editHistory.redoStack.isEmpty()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_REDO", bundle);
                    if (!viewModel.editHistory.redoStack.isEmpty()) {
                        // Unlike undo, the launched Job is not kept, so a later click neither
                        // cancels nor replaces it.
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyHistoryJob(viewModel));
                    }
                } else {
                    SnapDrawingView drawingView = removeObjectActivity.binding.vSnapPad.binding.vIxveLio;
                    if (!drawingView.redoStack.isEmpty()) {
                        Stack<BrushAction> redoStack = drawingView.redoStack;
                        if (!redoStack.isEmpty()) {
                            // Mirror of the brush undo: the stroke goes back onto undoStack, then
                            // the view redraws and the change callback fires.
                            drawingView.undoStack.add(redoStack.pop());
                            drawingView.invalidate();
                            Function0 onBrushChange = drawingView.onBrushChange;
                            if (onBrushChange != null) {
                                onBrushChange.invoke();
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // The loading popup is shown before the strokes are handed to applyPendingStrokes,
                // so it appears before any of that work starts.
                String loadingMessage = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(loadingMessage, "getString(...)");
                removeObjectActivity.showLoading(loadingMessage);
                removeObjectActivity.binding.vSnapPad.applyPendingStrokes(new EditorResultHandler(removeObjectActivity, 1));
                // The suggestion message is hidden in the same click, right after the hand-off
                // call returns.
                removeObjectActivity.getViewModel().hideSuggestionMessage();
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Hides the message before logging the close event, which carries an empty bundle.
                removeObjectActivity.getViewModel().hideMagicFillMessage();
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MAGIC_FILL_MESSAGE_CLICK_CLOSE", bundle);
                return;
            }
            case 6:
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Clears the feedback prompt without logging anything, unlike the two rating
                // buttons.
                removeObjectActivity.getViewModel().hideMagicFillFeedback();
                return;
            case 7: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                Bundle bundle = new Bundle();
                // Both rating branches log first and then hide the feedback prompt, so one tap
                // records the rating and dismisses the prompt.
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("RATE_MAGIC_FILL_GOOD", bundle);
                removeObjectActivity.getViewModel().hideMagicFillFeedback();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("RATE_MAGIC_FILL_BAD", bundle);
                removeObjectActivity.getViewModel().hideMagicFillFeedback();
                return;
            }
        }
    }
}
