// Thin hand-on under the name SnackMessageView calls: androidx.core.content.ContextCompat.getColor.
package q2;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class d_2 {
    private d_2() {
    }

    public static int a(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
