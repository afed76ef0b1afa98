/*
 * Connects a ValueAnimator to a ProgressView: each frame's value is copied into the view's
 * fraction field before the view's update method runs.
 */
package listeners;

import android.animation.ValueAnimator;

import ixvelio.app.remove.customview.ProgressView;

/**
 * Animator listener of ProgressView: takes the animated fraction and redraws the fill.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final ProgressView view;

    public ProgressUpdateListener(ProgressView view) {
        this.view = view;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires an animator that produces floats, such as one made by
        // ValueAnimator.ofFloat.
        this.view.progressFraction = (Float) animation.getAnimatedValue();
        this.view.updateSecondRect();
    }
}
