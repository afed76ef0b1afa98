package androidx.appcompat.widget;

import android.view.View;

import ixvelio.app.remove.customview.IxveLioPadView;

/**
 * Layout listener on the pad's main image: each layout re-syncs the drawing view with the image's
 * on-screen rect. Kind 4 is the only one used.
 */
public final class y2_2 implements View.OnLayoutChangeListener {
    public final IxveLioPadView pad;

    public y2_2(IxveLioPadView pad, int kind) {
        this.pad = pad;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        IxveLioPadView.onImageLayoutChanged(this.pad);
    }
}
