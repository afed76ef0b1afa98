/*
 * Keeps the pad's FrameLayout root, its main and original image views and the SnapDrawingView as
 * the caller passes them; no lookup or null check happens here.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import ixvelio.app.remove.customview.SnapDrawingView;

/**
 * Views of the editor pad (layout snap_edit_pad_view), looked up by IxveLioPadView.
 */
public final class PadBinding {
    public final FrameLayout root;
    public final ImageView imgMain;
    public final ImageView imgOriginal;
    public final SnapDrawingView vIxveLio;

    public PadBinding(FrameLayout root, ImageView imgMain, ImageView imgOriginal, SnapDrawingView vIxveLio) {
        this.root = root;
        this.imgMain = imgMain;
        this.imgOriginal = imgOriginal;
        this.vIxveLio = vIxveLio;
    }
}
