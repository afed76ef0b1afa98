/*
 * Sets a screen's status bar colour from a colour resource and picks its icon shade through the
 * AndroidX insets controller.
 */
package ui;

import android.app.Activity;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Status bar colour and icon shade of a screen.
 */
public final class StatusBarUtils {
    /**
     * Only static helpers, so it is never instantiated.
     */
    private StatusBarUtils() {
    }

    /**
     * lightStatusBar true draws dark icons, for a light bar; false draws light icons over a dark
     * one.
     */
    public static void setStatusBarColor(Activity activity, int colorRes, boolean lightStatusBar) {
        Window window = activity.getWindow();
        // colorRes must be a colour resource id; an unknown id makes the lookup throw.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(lightStatusBar);
    }
}
