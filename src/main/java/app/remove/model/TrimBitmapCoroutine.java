package app.remove.model;

import android.graphics.Bitmap;

import ixvelio.app.remove.customview.SnapDrawingView;

public final class TrimBitmapCoroutine extends kj.h_2 implements rj.e_2 {
    public final SnapDrawingView view;
    public final rj.c_2 callback;

    public TrimBitmapCoroutine(SnapDrawingView snapDrawingView, rj.c_2 bitmapCallback, ij.e_2 continuation) {
        super(2, continuation);
        this.view = snapDrawingView;
        this.callback = bitmapCallback;
    }

    public final Object L(Object obj, Object obj2) {
        Object obj3 = ((TrimBitmapCoroutine) h((dk.b0_2) obj, (ij.e_2) obj2)).j(ej.n_2.a);
        return ej.n_2.a;
    }

    public final ij.e_2 h(Object obj, ij.e_2 continuation) {
        return new TrimBitmapCoroutine(this.view, this.callback, continuation);
    }

    public final Object j(Object obj) {
        jj.a_2 coroutineSingletons = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        // The drawn bitmap is changed in place, not copied.
        Bitmap bitmap = this.view.drawnBitmap;
        ej.n_2 unit = null;
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int found = 0;
            // stops at the first drawn pixel and paints it opaque black
            columns:
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    // A pixel value of 0 means fully transparent, so any other value counts as
                    // drawn.
                    if (bitmap.getPixel(x, y) != 0) {
                        bitmap.setPixel(x, y, -16777216);
                        found = 1;
                        break columns;
                    }
                }
            }
            ej.n_2 invoke = ej.n_2.a;
            // The callback gets null when nothing is drawn; otherwise it gets a copy scaled to
            // clipBounds.
            if (found == 0) {
                this.callback.invoke(null);
            } else {
                // The clip sizes are truncated to int, and createScaledBitmap throws if either one
                // is zero or less.
                this.callback.invoke(Bitmap.createScaledBitmap(bitmap, (int) this.view.clipBounds.width(), (int) this.view.clipBounds.height(), true));
            }
            unit = invoke;
        }
        // unit stays null only when there is no drawn bitmap, so the callback is still invoked
        // exactly once.
        if (unit == null) {
            this.callback.invoke(null);
        }
        return ej.n_2.a;
    }
}
