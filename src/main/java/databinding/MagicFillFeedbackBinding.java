/*
 * Stores the feedback row's views: the good, bad and closeMessage icons plus two LinearLayout
 * references, root and rootView, all taken from the constructor with no lookup.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * Views of the magic fill feedback row (layout magic_fill_feedback). Built by
 * EditorResultHandler 6.
 */
public final class MagicFillFeedbackBinding {
    public final LinearLayout root;
    public final ImageView bad;
    public final ImageView closeMessage;
    public final ImageView good;
    public final LinearLayout rootView;

    public MagicFillFeedbackBinding(LinearLayout root, ImageView bad, ImageView closeMessage, ImageView good, LinearLayout rootView) {
        this.root = root;
        this.bad = bad;
        this.closeMessage = closeMessage;
        this.good = good;
        this.rootView = rootView;
    }
}
