/*
 * Wraps a pad and a kind in one object usable both as a Kotlin function and as a Runnable, so it
 * can be set as a listener or posted to a view; run just calls invoke.
 */
package drawing;

import ixvelio.app.remove.customview.IxveLioPadView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Callbacks the pad hands out, picked by kind: 0 forwards a change of the drawing view to the
 * pad's onBrushChange; 1 (posted after the first bitmap) syncs the drawing view with the image's
 * on-screen rect.
 */
public final class PadCallback implements Function0<Unit>, Runnable {
    public final IxveLioPadView pad;
    public final int kind;

    public PadCallback(IxveLioPadView pad, int kind) {
        this.pad = pad;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        // Any kind other than 0 takes the layout branch, not only 1.
        if (this.kind == 0) {
            Function0<Unit> onBrushChange = this.pad.onBrushChange;
            if (onBrushChange != null) {
                onBrushChange.invoke();
            }
        } else {
            IxveLioPadView.onImageLayoutChanged(this.pad);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void run() {
        invoke();
    }
}
