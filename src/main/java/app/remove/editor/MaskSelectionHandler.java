package app.remove.editor;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.SetsKt;
import databinding.EditorBinding;
import databinding.PadBinding;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import kotlin.jvm.internal.Lambda;

import androidx.core.os.BundleKt;

import kotlin.Pair;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This is a two-argument callback, and classId picks the behaviour. 0 and 2 toggle a mask through
 * onMaskSelected, 1 replaces the pad's selected ids, and any other value handles the brush-size
 * slider.
 */
public final class MaskSelectionHandler extends Lambda implements Function2 {
    public final int classId;
    public final RemoveObjectActivity activity;

    public MaskSelectionHandler(RemoveObjectActivity removeObjectActivity, int i) {
        super(2);
        this.classId = i;
        this.activity = removeObjectActivity;
    }

    @Override // functions.PairCallback
    public final Object invoke(Object obj, Object obj2) {
        Unit unit = Unit.INSTANCE;
        int i = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (i) {
            case 0:
                // obj must be the String mask id and obj2 a Boolean. Any other type fails the cast
                // with ClassCastException.
                onMaskSelected((String) obj, ((Boolean) obj2).booleanValue());
                return unit;
            case 1:
                List list = (List) obj;
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                Intrinsics.checkNotNullParameter(list, "ids");
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding != null) {
                    // The pad selection is updated before refreshUi so the refreshed UI reads the
                    // new ids.
                    editorBinding.vSnapPad.setMasksSelected(list, booleanValue);
                    removeObjectActivity.refreshUi();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                onMaskSelected((String) obj, ((Boolean) obj2).booleanValue());
                return unit;
            default:
                // obj is the slider's active flag. obj2 is the size, used both as the preview's
                // width and height in layout pixels and as the pad's brush size. The number is
                // truncated to int, so 24.7 becomes 24.
                boolean booleanValue2 = ((Boolean) obj).booleanValue();
                int intValue = ((Number) obj2).intValue();
                if (booleanValue2) {
                    EditorBinding editorBinding2 = removeObjectActivity.binding;
                    if (editorBinding2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Visibility 0 is VISIBLE. On release, the else branch uses 8, which is GONE.
                    editorBinding2.vSliderSize.setVisibility(0);
                    EditorBinding editorBinding3 = removeObjectActivity.binding;
                    if (editorBinding3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ViewGroup.LayoutParams layoutParams = editorBinding3.vSliderSize.getLayoutParams();
                    layoutParams.width = intValue;
                    layoutParams.height = intValue;
                    EditorBinding editorBinding4 = removeObjectActivity.binding;
                    if (editorBinding4 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The params are set again after being changed in place, so the new size takes
                    // effect through setLayoutParams.
                    editorBinding4.vSliderSize.setLayoutParams(layoutParams);
                    EditorBinding editorBinding5 = removeObjectActivity.binding;
                    if (editorBinding5 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editorBinding5.vSliderSize.invalidate();
                    EditorBinding editorBinding6 = removeObjectActivity.binding;
                    if (editorBinding6 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editorBinding6.vSnapPad.setBrushSize(intValue);
                    Bundle h = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    // An event is logged on every size change while the slider is active, not once
                    // per gesture.
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER", h);
                } else {
                    EditorBinding editorBinding7 = removeObjectActivity.binding;
                    if (editorBinding7 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    editorBinding7.vSliderSize.setVisibility(8);
                }
                return unit;
        }
    }

    /**
     * z true means the mask was selected and false means deselected. maskId must be a decimal
     * integer string: "12" logs mask_id 12. Anything else throws NumberFormatException before any
     * selection changes. classId 0 edits the drawing view, and any other value edits the auto-AI
     * panel.
     */
    public final void onMaskSelected(String str, boolean z) {
        int i = this.classId;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(str, "maskId");
                if (z) {
                    int i2 = RemoveObjectActivity.REQUEST_CODE;
                    String sessionId = removeObjectActivity.getSessionId();
                    int parseInt = Integer.parseInt(str);
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", parseInt);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_SELECT", bundle);
                } else {
                    int i3 = RemoveObjectActivity.REQUEST_CODE;
                    String sessionId = removeObjectActivity.getSessionId();
                    int parseInt = Integer.parseInt(str);
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", parseInt);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_DESELECT", bundle);
                }
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IxveLioPadView ixveLioPadView = editorBinding.vSnapPad;
                ixveLioPadView.getClass();
                PadBinding padBinding2 = ixveLioPadView.binding;
                if (padBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView snapDrawingView2 = (SnapDrawingView) padBinding2.vIxveLio;
                snapDrawingView2.getClass();
                ArrayList arrayList = snapDrawingView2.maskSelectedIds;
                // Membership is toggled no matter what z is: an id already present is removed, and
                // otherwise it is added. This path never adds a duplicate.
                if (arrayList.contains(str)) {
                    arrayList.remove(str);
                } else {
                    arrayList.add(str);
                }
                snapDrawingView2.invalidate();
                removeObjectActivity.updateToolVisibility();
                return;
            default:
                Intrinsics.checkNotNullParameter(str, "maskId");
                if (z) {
                    int i4 = RemoveObjectActivity.REQUEST_CODE;
                    String sessionId = removeObjectActivity.getSessionId();
                    int parseInt = Integer.parseInt(str);
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", parseInt);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_SELECT_MASK", bundle);
                } else {
                    int i5 = RemoveObjectActivity.REQUEST_CODE;
                    String sessionId = removeObjectActivity.getSessionId();
                    int parseInt = Integer.parseInt(str);
                    new Bundle();
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", parseInt);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_DESELECT_MASK", bundle);
                }
                EditorBinding editorBinding2 = removeObjectActivity.binding;
                if (editorBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the single toggled id is passed to the panel, together with z. Editor state
                // is reset after the tool visibility is updated.
                editorBinding2.autoAiToolView.updateSelection(SetsKt.setOf(str), z);
                removeObjectActivity.updateToolVisibility();
                removeObjectActivity.getViewModel().resetEditorState();
                return;
        }
    }
}
