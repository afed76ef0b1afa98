// Thin hand-on under the name SnapDrawingView calls: androidx.core.content.ContextCompat.getColor.
package colors;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class ContextColors {
    private ContextColors() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
