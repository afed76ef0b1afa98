// Thin hand-on under the name the views call: androidx.core.view.ViewCompat.isLaidOut.
package b3;

import android.view.View;

import androidx.core.view.ViewCompat;

public final class i0_2 {
    private i0_2() {
    }

    public static boolean c(View view) {
        return ViewCompat.isLaidOut(view);
    }
}
