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
 * One listener class serves several buttons, and index picks the action. 0 is magic fill, 1 back,
 * 2 undo, 3 redo, 4 reset, 5 close the magic fill message, 6 clear tool flags, 7 good rating, and
 * any other value a bad rating.
 */
public final class RemoveObjectClickListener implements View.OnClickListener {
    public final int index;
    public final RemoveObjectActivity activity;

    public RemoveObjectClickListener(RemoveObjectActivity removeObjectActivity, int i) {
        this.index = i;
        this.activity = removeObjectActivity;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // When magic fill is limited, the premium plan screen opens instead of a state
                // refresh. The click is logged in both cases.
                if (((MagicFillUiModel) removeObjectActivity.getViewModel().toolState.getValue()).isLimited) {
                    Intent intent = new Intent(removeObjectActivity, PremiumPlanActivity.class);
                    intent.putExtra("source", "select_magic_fill");
                    intent.putExtra("enable_popup", false);
                    removeObjectActivity.previewResultLauncher.launch(intent);
                } else {
                    removeObjectActivity.getViewModel().refreshState();
                }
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
                Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_BACK", bundle);
                removeObjectActivity.onBackPressed();
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Undo takes brush strokes from the drawing view first. The edit history is
                // touched only once no strokes are left.
                SnapDrawingView drawingView = (SnapDrawingView) removeObjectActivity.binding.vSnapPad.binding.vIxveLio;
                if (!drawingView.undoStack.isEmpty()) {
                    SnapDrawingView drawingView2 = (SnapDrawingView) removeObjectActivity.binding.vSnapPad.binding.vIxveLio;
                    Stack<BrushAction> stack = drawingView2.undoStack;
                    if (!stack.isEmpty()) {
                        // The popped stroke goes onto the redo stack so redo can restore it. Then
                        // the view redraws and onBrushChange is notified.
                        drawingView2.redoStack.add(stack.pop());
                        drawingView2.invalidate();
                        Function0 callback = drawingView2.onBrushChange;
                        if (callback != null) {
                            callback.invoke();
                        }
                    }
                } else if (removeObjectActivity.getViewModel().hasPendingEdits()) {
                    RemoveObjectViewModel viewModel = removeObjectActivity.getViewModel();
                    String sessionId = viewModel.getSessionId();
                    String imageId = viewModel.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putString("image_id", imageId);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_UNDO", bundle);
                    if (!viewModel.editHistory.undoStack.isEmpty()) {
                        Job pageSwapJob = viewModel.resultLauncher;
                        // Any earlier job held in resultLauncher gets b(null) before the new
                        // launch replaces it, so only the latest one stays referenced.
                        if (pageSwapJob != null) {
                            pageSwapJob.cancel((CancellationException) null);
                        }
                        viewModel.resultLauncher = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new PageSwapCoroutine(viewModel));
                    }
                }
                return;
            }
            case 3: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Redo runs in the opposite order to undo. The edit history goes first, and brush
                // strokes only once it has nothing left to redo.
                if (!removeObjectActivity.getViewModel().editHistory.redoStack.isEmpty()) {
                    RemoveObjectViewModel viewModel2 = removeObjectActivity.getViewModel();
                    String sessionId2 = viewModel2.getSessionId();
                    String imageId2 = viewModel2.getImageId();
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId2);
                    bundle.putString("image_id", imageId2);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_CLICK_REDO", bundle);
                    if (!viewModel2.editHistory.redoStack.isEmpty()) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel2), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ApplyHistoryJob(viewModel2));
                    }
                } else {
                    SnapDrawingView drawingView3 = (SnapDrawingView) removeObjectActivity.binding.vSnapPad.binding.vIxveLio;
                    if (!drawingView3.redoStack.isEmpty()) {
                        SnapDrawingView drawingView4 = (SnapDrawingView) removeObjectActivity.binding.vSnapPad.binding.vIxveLio;
                        Stack<BrushAction> stack2 = drawingView4.redoStack;
                        if (!stack2.isEmpty()) {
                            // The restored stroke goes back onto the undo stack so the next undo
                            // can take it again.
                            drawingView4.undoStack.add(stack2.pop());
                            drawingView4.invalidate();
                            Function0 callback2 = drawingView4.onBrushChange;
                            if (callback2 != null) {
                                callback2.invoke();
                            }
                        }
                    }
                }
                return;
            }
            case 4: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                String string = removeObjectActivity.getString(R.string.popup_loading_remove_objects);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                removeObjectActivity.showLoading(string);
                removeObjectActivity.binding.vSnapPad.applyPendingStrokes(new EditorResultHandler(removeObjectActivity, 1));
                removeObjectActivity.getViewModel().resetEditorState();
                return;
            }
            case 5: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                removeObjectActivity.getViewModel().toggleToolFlags();
                Bundle bundle = new Bundle();
                // The close event is logged with an empty bundle, carrying no session or image id.
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MAGIC_FILL_MESSAGE_CLICK_CLOSE", bundle);
                return;
            }
            case 6:
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // Clears the tool flags without logging anything.
                removeObjectActivity.getViewModel().clearToolFlags();
                return;
            case 7: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                Bundle bundle = new Bundle();
                // The rating is logged with an empty bundle before the flags are cleared.
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("RATE_MAGIC_FILL_GOOD", bundle);
                removeObjectActivity.getViewModel().clearToolFlags();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("RATE_MAGIC_FILL_BAD", bundle);
                removeObjectActivity.getViewModel().clearToolFlags();
                return;
            }
        }
    }
}
