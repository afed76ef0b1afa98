/*
 * Resolves required children for the bindings that use it, turning a missing child into an
 * exception that names its resource.
 */
package databinding;

import android.view.View;

import app.remove.utils.SharedUtils;

/**
 * Child lookup of the hand-written bindings.
 */
final class Bindings {
    private Bindings() {
    }

    /** The child view with this id; a missing one throws with its resource name. */
    @SuppressWarnings("unchecked")
    static <T extends View> T require(View root, int id) {
        View view = SharedUtils.findChildViewById(id, root);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        // Unchecked cast: a view of the wrong type fails with ClassCastException where the caller
        // assigns it.
        return (T) view;
    }
}
