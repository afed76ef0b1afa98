/*
 * Animates a view between an expanded and a collapsed state with one reusable 0-to-1 ValueAnimator
 * that runs 200 ms with deceleration. state records the target direction, so a repeated request
 * for the same state does nothing. Each request swaps in one update listener built from the
 * distance to cover.
 */
package app.remove.model;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.ViewCompat;

public final class ExpandCollapseAnimator {
    public static final DecelerateInterpolator INTERPOLATOR = new DecelerateInterpolator();
    public final View view;
    public final float startValue;
    public final float endValue;
    public final ValueAnimator animator;
    public ExpandState state;

    public ExpandCollapseAnimator(View view, float startValue, float endValue) {
        ExpandState initialState = ExpandState.EXPAND;
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        this.startValue = startValue;
        this.endValue = endValue;
        this.state = initialState;
        ValueAnimator animator = ValueAnimator.ofFloat(new float[]{0.0f, 1.0f});
        animator.setInterpolator(INTERPOLATOR);
        animator.setDuration(200);
        this.animator = animator;
        // A view that is not yet laid out, or has a layout pending, gets an
        // ExpandStateLayoutListener that carries the initial state.
        if (ViewCompat.isLaidOut(view) && !view.isLayoutRequested()) {
            ExpandState laidOutState = ExpandState.EXPAND;
        } else {
            view.addOnLayoutChangeListener(new ExpandStateLayoutListener(initialState, this));
        }
    }

    public final void collapse() {
        ExpandState currentState = this.state;
        ExpandState targetState = ExpandState.COLLAPSE;
        if (currentState == targetState) {
            return;
        }
        this.state = targetState;
        ValueAnimator valueAnimator = this.animator;
        // Removing earlier listeners keeps an update listener from the other direction from
        // running on the same animator.
        valueAnimator.removeAllUpdateListeners();
        valueAnimator.addUpdateListener(new FrameHeightScaler(this, this.endValue - this.startValue));
        valueAnimator.start();
    }

    public final void setExpanded(boolean expanded) {
        if (expanded) {
            ExpandState currentState = this.state;
            ExpandState targetState = ExpandState.EXPAND;
            if (currentState != targetState) {
                this.state = targetState;
                ValueAnimator valueAnimator = this.animator;
                valueAnimator.removeAllUpdateListeners();
                // The listener gets the current height and the distance left to endValue. For
                // example, a view 120 tall with endValue 300 has 180 to go.
                valueAnimator.addUpdateListener(new FrameHeightOffsetUpdater(this, this.view.getHeight(), this.endValue - this.view.getHeight()));
                valueAnimator.start();
            }
        } else {
            collapse();
        }
    }
}
