/*
 * Converts dp to pixels by multiplying by the display density.
 */
package units;

import android.content.Context;
import android.content.res.Resources;

/**
 * dp to pixel conversion.
 */
public final class Dimens {
    private Dimens() {
    }

    /**
     * Not rounded: at density 1.5, 3 dp gives 4.5.
     */
    public static float dpToPx(int dp, Context context) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Rounded to whole pixels, with the display density of the system resources. */
    public static int dpToPx(float dp) {
        // At density 1.5, 3 dp gives 4.5, which rounds to 5.
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
