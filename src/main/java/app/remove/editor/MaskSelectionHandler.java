/*
 * Routes two-argument editor callbacks by a fixed kind: mask toggles from the drawing view or the
 * auto-AI panel, bulk selection of ids on the pad, and the brush-size slider. Kinds 0 and 2 both
 * call onMaskSelected, which switches on kind again, so kind 0 edits the drawing view's
 * selected-id list and kind 2 takes the panel branch. Each path reads the activity's binding at
 * the point of use and throws the uninitialized-property exception when it is unset. Every path
 * except the slider ends by refreshing the activity through refreshUi or updateToolVisibility.
 */
package app.remove.editor;

import android.os.Bundle;
import android.view.View;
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
 * This is a two-argument callback, and kind picks the behaviour. 0 and 2 toggle a mask through
 * onMaskSelected, 1 replaces the pad's selected ids, and any other value handles the brush-size
 * slider.
 */
public final class MaskSelectionHandler extends Lambda implements Function2 {
    /**
     * Each mask toggle reads this twice, once in invoke and again in onMaskSelected, so both
     * switches must agree on what 0 and 2 mean.
     */
    public final int kind;
    public final RemoveObjectActivity activity;

    public MaskSelectionHandler(RemoveObjectActivity activity, int kind) {
        // Arity two for the Kotlin Lambda base, matching invoke(first, second).
        super(2);
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        Unit unit = Unit.INSTANCE;
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 0:
                // first must be the String mask id and second a Boolean. Any other type fails the
                // cast with ClassCastException.
                onMaskSelected((String) first, ((Boolean) second).booleanValue());
                return unit;
            case 1:
                // first is a List of ids and second a Boolean, and a null Boolean throws on
                // unboxing before the ids are checked.
                List ids = (List) first;
                boolean selected = ((Boolean) second).booleanValue();
                Intrinsics.checkNotNullParameter(ids, "ids");
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding != null) {
                    editorBinding.vSnapPad.setMasksSelected(ids, selected);
                    // Unlike the single-mask path, this path logs no event and calls refreshUi
                    // instead of updateToolVisibility.
                    removeObjectActivity.refreshUi();
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 2:
                // This is the same call as kind 0, but onMaskSelected sees kind 2 and takes its
                // panel branch.
                onMaskSelected((String) first, ((Boolean) second).booleanValue());
                return unit;
            default:
                // first is the slider's active flag. second is the size, used both as the preview's
                // width and height in layout pixels and as the pad's brush size. The number is
                // truncated to int, so 24.7 becomes 24.
                boolean active = ((Boolean) first).booleanValue();
                int size = ((Number) second).intValue();
                // When inactive, the preview is only hidden: setBrushSize is not called and
                // nothing is logged.
                if (active) {
                    EditorBinding showBinding = removeObjectActivity.binding;
                    if (showBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    showBinding.vSliderSize.setVisibility(View.VISIBLE);
                    EditorBinding paramsBinding = removeObjectActivity.binding;
                    if (paramsBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The same LayoutParams object is edited and then set back, and
                    // setLayoutParams is the call that requests the new layout.
                    ViewGroup.LayoutParams layoutParams = paramsBinding.vSliderSize.getLayoutParams();
                    layoutParams.width = size;
                    layoutParams.height = size;
                    EditorBinding resizeBinding = removeObjectActivity.binding;
                    if (resizeBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    resizeBinding.vSliderSize.setLayoutParams(layoutParams);
                    EditorBinding redrawBinding = removeObjectActivity.binding;
                    if (redrawBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    redrawBinding.vSliderSize.invalidate();
                    EditorBinding brushBinding = removeObjectActivity.binding;
                    if (brushBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The slider event is logged on every active callback, not once per gesture.
                    brushBinding.vSnapPad.setBrushSize(size);
                    Bundle bundle = BundleKt.bundleOf(new Pair("session_id", removeObjectActivity.getSessionId()));
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_MANUAL_BRUSH_CLICK_SLIDER", bundle);
                } else {
                    EditorBinding hideBinding = removeObjectActivity.binding;
                    if (hideBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    hideBinding.vSliderSize.setVisibility(View.GONE);
                }
                return unit;
        }
    }

    /**
     * selected true means the mask was selected and false means deselected. maskId must be a
     * decimal integer string: "12" logs mask_id 12. Anything else throws NumberFormatException
     * before any selection changes. kind 0 edits the drawing view, and any other value edits the
     * auto-AI panel.
     */
    public final void onMaskSelected(String maskId, boolean selected) {
        RemoveObjectActivity removeObjectActivity = this.activity;
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(maskId, "maskId");
                if (selected) {
                    // Both branches differ only in the event name. Each parses the id before
                    // building the Bundle, so "007" logs mask_id 7.
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskNumber = Integer.parseInt(maskId);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskNumber);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_SELECT", bundle);
                } else {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskNumber = Integer.parseInt(maskId);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskNumber);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_DESELECT", bundle);
                }
                EditorBinding editorBinding = removeObjectActivity.binding;
                if (editorBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                IxveLioPadView padView = editorBinding.vSnapPad;
                padView.getClass();
                PadBinding padBinding = padView.binding;
                if (padBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                SnapDrawingView drawingView = padBinding.vIxveLio;
                drawingView.getClass();
                // This is the drawing view's own list and is edited in place, and invalidate then
                // asks the view to redraw with the new set.
                ArrayList maskSelectedIds = drawingView.maskSelectedIds;
                // Membership is toggled no matter what selected is: an id already present is removed,
                // and otherwise it is added. This path never adds a duplicate.
                if (maskSelectedIds.contains(maskId)) {
                    maskSelectedIds.remove(maskId);
                } else {
                    maskSelectedIds.add(maskId);
                }
                drawingView.invalidate();
                // Tool visibility is recomputed after the list changes so that it sees the updated
                // selection.
                removeObjectActivity.updateToolVisibility();
                return;
            default:
                // Kind 2 reaches this branch, and so does any other non-zero kind that calls this
                // method directly, including 1 and the slider kinds.
                Intrinsics.checkNotNullParameter(maskId, "maskId");
                if (selected) {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskNumber = Integer.parseInt(maskId);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskNumber);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_SELECT_MASK", bundle);
                } else {
                    String sessionId = removeObjectActivity.getSessionId();
                    int maskNumber = Integer.parseInt(maskId);
                    Bundle bundle = new Bundle();
                    bundle.putString("session_id", sessionId);
                    bundle.putInt("mask_id", maskNumber);
                    FirebaseAnalytics.getInstance(removeObjectActivity).logEvent("REMOVE_OBJECT_OBJECT_DESELECT_MASK", bundle);
                }
                EditorBinding panelBinding = removeObjectActivity.binding;
                if (panelBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // Only the single toggled id is passed to the panel, together with selected. Editor
                // state is reset after the tool visibility is updated.
                panelBinding.autoAiToolView.updateSelection(SetsKt.setOf(maskId), selected);
                removeObjectActivity.updateToolVisibility();
                // hideSuggestionMessage runs on every panel toggle, whether the mask was selected
                // or deselected.
                removeObjectActivity.getViewModel().hideSuggestionMessage();
                return;
        }
    }
}
