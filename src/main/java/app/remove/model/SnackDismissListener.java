/*
 * When the animation it is set on ends, removes the snack's message view from the snack's root
 * view.
 */
package app.remove.model;

import android.view.ViewGroup;
import android.view.animation.Animation;

import kotlin.jvm.internal.Intrinsics;

public final class SnackDismissListener implements Animation.AnimationListener {
    public final SnackBar snackBar;

    public SnackDismissListener(SnackBar snackBar) {
        this.snackBar = snackBar;
    }

    public final void onAnimationEnd(Animation animation) {
        SnackBar snackBar = this.snackBar;
        ViewGroup rootView = snackBar.rootView;
        // rootView and snackMessageView must be set before the animation ends. If either one is
        // unset, an uninitialized property exception is thrown instead of the removal being
        // skipped.
        if (rootView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("rootView");
            throw null;
        }
        SnackMessageView snackMessageView = snackBar.snackMessageView;
        if (snackMessageView != null) {
            rootView.removeView(snackMessageView);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("snackMessageView");
            throw null;
        }
    }

    /**
     * Repeats and starts need no action.
     */
    public final void onAnimationRepeat(Animation animation) {
    }

    public final void onAnimationStart(Animation animation) {
    }
}
