/*
 * The view it hides and the view it listens on can differ: it hides the stored view when the view
 * it is registered on first lays out.
 */
package drawing;

import android.view.View;

/**
 * One-shot layout listener: on the view's first layout it removes itself and hides the view.
 */
public final class MiniMapLayoutListener implements View.OnLayoutChangeListener {
    public final View view;

    public MiniMapLayoutListener(View view) {
        this.view = view;
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Removing itself inside the callback keeps it one-shot; later layouts of v no longer
        // reach it.
        v.removeOnLayoutChangeListener(this);
        this.view.setVisibility(View.GONE);
    }
}
