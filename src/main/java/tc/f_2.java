package tc;

import android.view.View;

import app.remove.model.ExpandCollapseAnimator;
import app.remove.model.ExpandState;

/**
 * One-shot layout listener of ExpandCollapseAnimator: on the view's first layout it removes itself
 * and sets the animator's state. Kind 1 is the only one used.
 */
public final class f_2 implements View.OnLayoutChangeListener {
    public final ExpandState state;
    public final ExpandCollapseAnimator animator;

    public f_2(int kind, ExpandState state, ExpandCollapseAnimator animator) {
        this.state = state;
        this.animator = animator;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        v.removeOnLayoutChangeListener(this);
        this.animator.state = this.state;
    }
}
