/*
 * Relays every layout change of the view it is attached to, bounds ignored, to
 * IxveLioPadView.onImageLayoutChanged for the pad it holds.
 */
package ixvelio.app.remove.customview;

import android.view.View;

/**
 * Layout listener on the pad's main image: each layout re-syncs the drawing view with the image's
 * on-screen rect.
 */
public final class ImageLayoutListener implements View.OnLayoutChangeListener {
    public final IxveLioPadView pad;

    public ImageLayoutListener(IxveLioPadView pad) {
        this.pad = pad;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        IxveLioPadView.onImageLayoutChanged(this.pad);
    }
}
