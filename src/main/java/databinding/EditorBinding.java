/*
 * Holds the object-removal editor's views in one object: tool panels, the undo, redo and preview
 * buttons, the minimap, the save button, the editing pad and several stubs. It performs no lookup;
 * every field is what the constructor received and never changes.
 */
package databinding;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.BottomToolsView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.MiniMapImageView;
import ixvelio.app.remove.customview.SaveButton;

/**
 * Views of the editor screen (layout activity_remove_object), looked up by RemoveObjectActivity.
 */
public final class EditorBinding {
    public final ConstraintLayout rootView;
    public final AutoAiToolView autoAiToolView;
    public final BottomToolsView bottomToolsView;
    public final ImageButton btnPreview;
    public final ImageButton btnRedo;
    public final ImageButton btnUndo;
    public final ImageView imgBack;
    public final TextView magicFillButton;
    /**
     * Like the other ViewStub fields, this is a placeholder until inflate is called. inflate swaps
     * the stub out of the hierarchy and works only once, so whoever inflates it must keep the
     * returned view.
     */
    public final ViewStub magicFillFeedbackViewStub;
    public final ViewStub magicFillMessageLayoutViewStub;
    public final MiniMapImageView minimap;
    public final View removalToolTipAnchor;
    public final ViewStub stubTutorial;
    public final ViewStub suggestionMessageViewStub;
    public final FrameLayout toolSetup;
    /**
     * Named like a text view but typed SaveButton, whose inner views SaveButtonBinding holds.
     */
    public final SaveButton tvSave;
    public final ManualToolsView vEditor;
    public final LinearLayout vRemove;
    public final View vSliderSize;
    /**
     * The pad whose views PadBinding holds and whose callbacks PadCallback dispatches.
     */
    public final IxveLioPadView vSnapPad;

    /**
     * Takes all twenty views in field order; none is checked for null.
     */
    public EditorBinding(ConstraintLayout rootView, AutoAiToolView autoAiToolView, BottomToolsView bottomToolsView, ImageButton btnPreview, ImageButton btnRedo, ImageButton btnUndo, ImageView imgBack, TextView magicFillButton, ViewStub magicFillFeedbackViewStub, ViewStub magicFillMessageLayoutViewStub, MiniMapImageView minimap, View removalToolTipAnchor, ViewStub stubTutorial, ViewStub suggestionMessageViewStub, FrameLayout toolSetup, SaveButton tvSave, ManualToolsView vEditor, LinearLayout vRemove, View vSliderSize, IxveLioPadView vSnapPad) {
        this.rootView = rootView;
        this.autoAiToolView = autoAiToolView;
        this.bottomToolsView = bottomToolsView;
        this.btnPreview = btnPreview;
        this.btnRedo = btnRedo;
        this.btnUndo = btnUndo;
        this.imgBack = imgBack;
        this.magicFillButton = magicFillButton;
        this.magicFillFeedbackViewStub = magicFillFeedbackViewStub;
        this.magicFillMessageLayoutViewStub = magicFillMessageLayoutViewStub;
        this.minimap = minimap;
        this.removalToolTipAnchor = removalToolTipAnchor;
        this.stubTutorial = stubTutorial;
        this.suggestionMessageViewStub = suggestionMessageViewStub;
        this.toolSetup = toolSetup;
        this.tvSave = tvSave;
        this.vEditor = vEditor;
        this.vRemove = vRemove;
        this.vSliderSize = vSliderSize;
        this.vSnapPad = vSnapPad;
    }
}
