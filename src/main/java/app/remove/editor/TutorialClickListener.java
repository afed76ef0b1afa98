/*
 * Handles taps on the editor's tutorial overlays, with kind, fixed at construction, choosing the
 * branch. Which of the AI and brush tutorial views is visible decides what a dismiss or primary
 * tap does, and the AI tutorial is checked first, so the flow runs AI tutorial, then brush
 * tutorial, then neither. The optional callback runs after the tutorial change in every branch
 * except a primary tap on the AI tutorial, which moves on to the brush tutorial instead.
 * Preference flags are written only on primary taps, and each spotlight tap also switches the
 * bottom tools' selection mode.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;

import databinding.EditorBinding;
import databinding.TutorialViews;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import app.remove.model.SelectionMode;
import app.remove.utils.SharedUtils;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * One listener class serves four tutorial buttons, and kind picks the behaviour. 0 dismisses, 1
 * is the primary button, 2 is the auto-AI spotlight, and any other value is the brush spotlight.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final int kind;
    public final RemoveObjectActivity activity;
    /**
     * May be null, and every branch checks it before invoking it.
     */
    public final Function0 callback;

    public TutorialClickListener(RemoveObjectActivity activity, Function0 callback, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final void onClick(View view) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        Function0 callback = this.callback;
        switch (this.kind) {
            case 0: {
                // Fails fast with a NullPointerException if the activity is null, before any
                // tutorial view is read.
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                TutorialViews aiCheckViews = removeObjectActivity.tutorialBinding;
                View aiTutorialView;
                // The result has three states: null when tutorialBinding or the view is absent, so
                // areEqual with TRUE is false and the next check runs, exactly as for a hidden
                // view.
                Boolean aiTutorialShown = (aiCheckViews == null || (aiTutorialView = aiCheckViews.aiTutorialView) == null) ? null : Boolean.valueOf(aiTutorialView.getVisibility() == View.VISIBLE);
                if (Intrinsics.areEqual(aiTutorialShown, Boolean.TRUE)) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    removeObjectActivity.hideAiTutorial();
                } else {
                    TutorialViews brushCheckViews = removeObjectActivity.tutorialBinding;
                    View brushTutorialView;
                    Boolean brushTutorialShown = (brushCheckViews == null || (brushTutorialView = brushCheckViews.brushTutorialView) == null) ? null : Boolean.valueOf(brushTutorialView.getVisibility() == View.VISIBLE);
                    if (Intrinsics.areEqual(brushTutorialShown, Boolean.TRUE)) {
                        Bundle bundle = new Bundle();
                        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle);
                        removeObjectActivity.hideBrushTutorial();
                    } else {
                        // When neither tutorial is visible, for example with no tutorial binding,
                        // hideAiAndBrushTutorial is still called and no event is logged.
                        removeObjectActivity.hideAiAndBrushTutorial();
                    }
                }
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 1: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                TutorialViews aiCheckViews = removeObjectActivity.tutorialBinding;
                View aiTutorialView;
                Boolean aiTutorialShown = (aiCheckViews == null || (aiTutorialView = aiCheckViews.aiTutorialView) == null) ? null : Boolean.valueOf(aiTutorialView.getVisibility() == View.VISIBLE);
                if (Intrinsics.areEqual(aiTutorialShown, Boolean.TRUE)) {
                    // The flag is written before showBrushTutorial, and the return skips the
                    // callback because the tutorial goes on to its brush step.
                    SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle);
                    removeObjectActivity.showBrushTutorial();
                    return;
                }
                TutorialViews brushCheckViews = removeObjectActivity.tutorialBinding;
                View brushTutorialView;
                Boolean brushTutorialShown = (brushCheckViews == null || (brushTutorialView = brushCheckViews.brushTutorialView) == null) ? null : Boolean.valueOf(brushTutorialView.getVisibility() == View.VISIBLE);
                if (Intrinsics.areEqual(brushTutorialShown, Boolean.TRUE)) {
                    // The brush step writes a different key, and neither key is ever set back to
                    // false here.
                    SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle);
                    removeObjectActivity.hideAiAndBrushTutorial();
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                // Fallback when neither view is visible: no flag and no event, only hiding and the
                // callback.
                removeObjectActivity.hideAiAndBrushTutorial();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            }
            case 2: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // The tutorial is hidden before the binding check, so an unset binding throws
                // after it is already hidden.
                removeObjectActivity.hideAiTutorial();
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding != null) {
                    // Selects AUTO mode on the bottom tools, mirroring the MANUAL selection in the
                    // brush spotlight below.
                    editorBinding.bottomToolsView.selectMode(SelectionMode.AUTO);
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle);
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // This branch catches every kind other than 0–2.
            default: {
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                removeObjectActivity.hideBrushTutorial();
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding != null) {
                    // Counterpart of the AI spotlight: it hides the brush tutorial first, selects
                    // MANUAL mode, then logs and runs the callback.
                    editorBinding.bottomToolsView.selectMode(SelectionMode.MANUAL);
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle);
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}
