/*
 * Holds back setting an expand state until the view has been laid out once.
 */
package app.remove.model;

import android.view.View;

/**
 * One-shot layout listener of ExpandCollapseAnimator: on the view's first layout it removes itself
 * and sets the animator's state.
 */
public final class ExpandStateLayoutListener implements View.OnLayoutChangeListener {
    public final ExpandState state;
    public final ExpandCollapseAnimator animator;

    public ExpandStateLayoutListener(ExpandState state, ExpandCollapseAnimator animator) {
        this.state = state;
        this.animator = animator;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The listener is removed first, so later layouts never set the state again.
        v.removeOnLayoutChangeListener(this);
        // The state is set only after a layout, once the view has its size.
        this.animator.state = this.state;
    }
}
