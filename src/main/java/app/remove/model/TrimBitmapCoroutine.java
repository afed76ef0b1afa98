/*
 * Scans the view's drawn bitmap for any drawn pixel and hands the callback either null or a copy
 * scaled to the view's draw bounds. create copies the view and callback into each new instance,
 * and invoke runs it at once.
 */
package app.remove.model;

import android.graphics.Bitmap;
import android.graphics.Color;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import ixvelio.app.remove.customview.SnapDrawingView;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class TrimBitmapCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SnapDrawingView view;
    public final Function1<Bitmap, Unit> callback;

    public TrimBitmapCoroutine(SnapDrawingView view, Function1<Bitmap, Unit> callback, Continuation continuation) {
        super(2, continuation);
        this.view = view;
        this.callback = callback;
    }

    public final Object invoke(Object scope, Object completion) {
        ((TrimBitmapCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public final Continuation create(Object scope, Continuation continuation) {
        return new TrimBitmapCoroutine(this.view, this.callback, continuation);
    }

    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The callback is invoked exactly once: with null when there is no bitmap, null when every
        // pixel is 0, and otherwise the scaled bitmap.
        Bitmap bitmap = this.view.drawnBitmap;
        Object unit = null;
        if (bitmap != null) {
            int height = bitmap.getHeight();
            int width = bitmap.getWidth();
            int found = 0;
            // stops at the first drawn pixel and paints it opaque black
            columns:
            for (int x = 0; x < width; x++) {
                for (int y = 0; y < height; y++) {
                    if (bitmap.getPixel(x, y) != 0) {
                        // This writes into the view's own bitmap, so the changed pixel is also in
                        // the image that is scaled next.
                        bitmap.setPixel(x, y, Color.BLACK);
                        found = 1;
                        break columns;
                    }
                }
            }
            if (found == 0) {
                this.callback.invoke(null);
            } else {
                // The draw bounds are floats cut to int, so a width of 99.9 becomes 99.
                this.callback.invoke(Bitmap.createScaledBitmap(bitmap, (int) this.view.drawBounds.width(), (int) this.view.drawBounds.height(), true));
            }
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            this.callback.invoke(null);
        }
        return Unit.INSTANCE;
    }
}
