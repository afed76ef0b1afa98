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
 * One listener class serves four tutorial buttons, and classId picks the behaviour. 0 dismisses, 1
 * is the primary button, 2 is the auto-AI spotlight, and any other value is the brush spotlight.
 */
public final class TutorialClickListener implements View.OnClickListener {
    public final int classId;
    public final RemoveObjectActivity activity;
    public final Function0 callback;

    public TutorialClickListener(RemoveObjectActivity removeObjectActivity, Function0 callback, int i) {
        this.classId = i;
        this.activity = removeObjectActivity;
        this.callback = callback;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;
        Function0 callback = this.callback;
        switch (i) {
            case 0:
                int i2 = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                TutorialViews tutorialViews = removeObjectActivity.tutorialBinding;
                View constraintLayout2;
                // A missing binding or view gives null instead of a Boolean, so this branch does
                // not assume the tutorial views exist.
                Boolean valueOf = (tutorialViews == null || (constraintLayout2 = tutorialViews.aiTutorialView) == null) ? null : Boolean.valueOf(constraintLayout2.getVisibility() == 0);
                // The AI tutorial is checked first. If both tutorials are visible, only the AI one
                // is dismissed and logged.
                if (Intrinsics.areEqual(valueOf, Boolean.TRUE)) {
                    Bundle bundle = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_DISMISS", bundle);
                    removeObjectActivity.hideAiTutorial();
                } else {
                    TutorialViews tutorialViews2 = removeObjectActivity.tutorialBinding;
                    View constraintLayout;
                    Boolean valueOf2 = (tutorialViews2 == null || (constraintLayout = tutorialViews2.brushTutorialView) == null) ? null : Boolean.valueOf(constraintLayout.getVisibility() == 0);
                    if (Intrinsics.areEqual(valueOf2, Boolean.TRUE)) {
                        Bundle bundle2 = new Bundle();
                        FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", bundle2);
                        removeObjectActivity.hideBrushTutorial();
                    } else {
                        // Neither tutorial is visible, so both are hidden and no dismiss event is
                        // logged.
                        removeObjectActivity.hideAiAndBrushTutorial();
                    }
                }
                // The callback is optional. In this case it runs after every dismiss path.
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 1:
                int i3 = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                TutorialViews tutorialViews3 = removeObjectActivity.tutorialBinding;
                View constraintLayout4;
                Boolean valueOf3 = (tutorialViews3 == null || (constraintLayout4 = tutorialViews3.aiTutorialView) == null) ? null : Boolean.valueOf(constraintLayout4.getVisibility() == 0);
                if (Intrinsics.areEqual(valueOf3, Boolean.TRUE)) {
                    // The AI step only hands over to the brush tutorial. The callback is not
                    // invoked because the tutorial sequence continues.
                    SharedUtils.putBoolean("SHOWN_AI_TUTORIAL", true, SharedUtils.getPreferences());
                    Bundle bundle3 = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_BUTTON", bundle3);
                    removeObjectActivity.showBrushTutorial();
                    return;
                }
                TutorialViews tutorialViews4 = removeObjectActivity.tutorialBinding;
                View constraintLayout3;
                Boolean valueOf4 = (tutorialViews4 == null || (constraintLayout3 = tutorialViews4.brushTutorialView) == null) ? null : Boolean.valueOf(constraintLayout3.getVisibility() == 0);
                if (Intrinsics.areEqual(valueOf4, Boolean.TRUE)) {
                    // Finishing the brush step is the only place this button sets "show_brush". It
                    // then hides both tutorials and hands control back through the callback.
                    SharedUtils.putBoolean("show_brush", true, SharedUtils.getPreferences());
                    Bundle bundle4 = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_BUTTON", bundle4);
                    removeObjectActivity.hideAiAndBrushTutorial();
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                // This fallback is for when neither tutorial is visible: hide both and still
                // invoke the callback.
                removeObjectActivity.hideAiAndBrushTutorial();
                if (callback != null) {
                    callback.invoke();
                    return;
                }
                return;
            case 2:
                int i4 = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                // The tutorial is hidden before the binding check. If the binding is
                // uninitialized, the tutorial is already gone when the exception is thrown, and
                // the callback is never invoked.
                removeObjectActivity.hideAiTutorial();
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding != null) {
                    editorBinding.bottomToolsView.selectMode(SelectionMode.AUTO);
                    Bundle bundle5 = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_AUTO_AI_CLICK_SPOTLIGHT", bundle5);
                    if (callback != null) {
                        callback.invoke();
                        return;
                    }
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            // This branch catches every classId other than 0–2.
            default:
                int i5 = RemoveObjectActivity.REQUEST_CODE;
                Intrinsics.checkNotNullParameter(removeObjectActivity, "this$0");
                removeObjectActivity.hideBrushTutorial();
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 != null) {
                    editorBinding2.bottomToolsView.selectMode(SelectionMode.MANUAL);
                    Bundle bundle6 = new Bundle();
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT", bundle6);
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
