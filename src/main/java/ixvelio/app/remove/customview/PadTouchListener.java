/*
 * One listener class serves two kinds. Kind 1 forwards to the pad's touch handling; any other kind
 * treats its target as a RemoveObjectActivity and acts as the preview button.
 */
package ixvelio.app.remove.customview;

import android.view.MotionEvent;
import android.view.View;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

/**
 * The app's touch listeners, picked by kind: 1 the pad's own touch handling (returns false so
 * ZoomLayout still gets the event for pinch and pan); 3 the editor's preview button, which shows
 * the original photo in the pad while it is held.
 */
public final class PadTouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public PadTouchListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (this.kind == 1) {
            IxveLioPadView.handleTouch((IxveLioPadView) this.target, event);
            return false;
        }
        IxveLioPadView pad = ((RemoveObjectActivity) this.target).binding.vSnapPad;
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            view.setPressed(true);
            pad.showOriginal(true);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            view.setPressed(false);
            pad.showOriginal(false);
        }
        // Consuming the press keeps the later UP or CANCEL coming to this view.
        return true;
    }
}
