// Stands in for androidx.viewbinding.ViewBindings.findChildViewById (not served here), under the name the views call.
package sj;

import android.view.View;
import android.view.ViewGroup;

public final class j_2 {
    private j_2() {
    }

    /** The first view with the id among the root's children and their descendants (not the root itself). */
    public static View g(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        for (int i = 0; i < rootViewGroup.getChildCount(); i++) {
            View view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }
}
