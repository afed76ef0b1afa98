/*
 * Routes slider value changes to one of several screens chosen by kind, so a single listener class
 * serves each slider. target is the owner for that kind and is cast to it on every change, so a
 * target of another type fails with ClassCastException. Kind 2 is handled directly in
 * onValueChange; the rest go through dispatchSliderChange.
 */
package app.remove.model;

import com.google.android.material.slider.Slider;

import java.util.List;

import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuEpoxyController;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuListener;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

public final class SliderChangeListener implements Slider.OnChangeListener {
    /**
     * Kinds 0 to 4 each have their own branch; any other value, including a negative one, goes to
     * the remove-background editor.
     */
    public final int kind;
    public final Object target;

    public SliderChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void onValueChange(Slider slider, float value, boolean fromUser) {
        // Kind 2 is handled here because its source is cast to SnapSlider; every other kind is
        // passed on as a plain Slider.
        if (this.kind != 2) {
            dispatchSliderChange(slider, value, fromUser);
            return;
        }
        SnapSlider snapSlider = (SnapSlider) slider;
        AdjustMenuView adjustMenuView = (AdjustMenuView) this.target;
        Intrinsics.checkNotNullParameter(adjustMenuView, "this$0");
        Intrinsics.checkNotNullParameter(snapSlider, "<anonymous parameter 0>");
        // The slider value sets only the selected filter item, but the listener is handed the full
        // item list rather than just the changed item.
        AdjustMenuEpoxyController controller = adjustMenuView.controller;
        FilterItem selectedItem = controller.getSelectedItem();
        // With no item selected the value is dropped, yet the listener still gets the items.
        if (selectedItem != null) {
            selectedItem.setValue(value);
        }
        AdjustMenuListener listener = adjustMenuView.listener;
        if (listener != null) {
            List<AdjustMenuItem> items = controller.getItems();
            ((EditorActivity) listener).applyAdjustments(items);
        }
    }

    public final void dispatchSliderChange(Slider slider, float value, boolean fromUser) {
        String ownerName = "this$0";
        switch (this.kind) {
            case 0:
                ManualToolsView manualToolsView = (ManualToolsView) this.target;
                // These checks reject a null target or slider before any call is made.
                Intrinsics.checkNotNullParameter(manualToolsView, ownerName);
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                Function2<Boolean, Integer, Unit> sizeCallback = manualToolsView.onBrushSizeChanged;
                if (sizeCallback != null) {
                    // TRUE and the value cut to an int are passed, so 12.7 arrives as 12. With no
                    // callback set, the change is dropped.
                    sizeCallback.invoke(Boolean.TRUE, (int) value);
                    return;
                }
                return;
            case 1:
                EditorActivity editorActivity = (EditorActivity) this.target;
                Intrinsics.checkNotNullParameter(editorActivity, ownerName);
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The filter comes from the editor's filter menu. When none is selected, the
                // filter view is given null.
                FilterItem filter = editorActivity.getBinding().menuView.getMenuFilter().getFilter();
                if (filter != null) {
                    filter.setValue(value);
                }
                editorActivity.getFilterView().setFilter(filter != null ? filter.filter : null);
                return;
            case 3:
                // Only this kind forwards fromUser.
                TextInputDialogFragment.onSliderValueChanged((TextInputDialogFragment) this.target, slider, value, fromUser);
                return;
            case 4:
                EditBackgroundFragment editBackgroundFragment = (EditBackgroundFragment) this.target;
                Intrinsics.checkNotNullParameter(editBackgroundFragment, ownerName);
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                // The view model gets the value with false as its second argument.
                editBackgroundFragment.getViewModel().setSliderValue(value, false);
                return;
            default:
                // Like kind 0, the value is truncated toward zero before use.
                RemoveBackgroundMainEditorFragment removeBackgroundMainEditorFragment = (RemoveBackgroundMainEditorFragment) this.target;
                Intrinsics.checkNotNullParameter(removeBackgroundMainEditorFragment, ownerName);
                Intrinsics.checkNotNullParameter(slider, "<anonymous parameter 0>");
                removeBackgroundMainEditorFragment.applySliderValue((int) value);
                return;
        }
    }
}
