/*
 * One Runnable class serves two delayed hides, chosen by kind: target is a SnackBar for kind 22
 * and an IxveLioPadView otherwise.
 */
package app.remove.model;

import android.view.View;

import app.remove.action.SnackAction;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.MiniMapImageView;

/**
 * The app's delayed runnables, picked by kind: 22 auto-hides a snack bar (its auto-dismiss action
 * runs first); 23 ends a pad gesture 300 ms after the finger lifts by hiding the mini map again,
 * in case a late move showed it.
 */
public final class HideRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public HideRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.kind == 22) {
            SnackBar snackBar = (SnackBar) this.target;
            // The dismiss action runs before the bar closes, and only when one was set.
            SnackAction onDismiss = snackBar.getOnDismiss();
            if (onDismiss != null) {
                onDismiss.invoke();
            }
            snackBar.dismiss();
            return;
        }
        // Every kind other than 22 takes this branch, so target must then be an IxveLioPadView, or
        // the cast throws.
        MiniMapImageView miniMapView = ((IxveLioPadView) this.target).miniMapView;
        // A pad without a mini map view has nothing to hide.
        if (miniMapView != null) {
            miniMapView.setVisibility(View.GONE);
        }
    }
}
