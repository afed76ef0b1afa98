/*
 * Stores the magic fill message's views exactly as the caller passes them: its text, its
 * closeMessage icon and two LinearLayout references, root and rootView.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of the magic fill message (layout magic_fill_message). Built by EditorResultHandler 5.
 */
public final class MagicFillMessageBinding {
    public final LinearLayout root;
    public final ImageView closeMessage;
    public final TextView magicFillMessage;
    public final LinearLayout rootView;

    public MagicFillMessageBinding(LinearLayout root, ImageView closeMessage, TextView magicFillMessage, LinearLayout rootView) {
        this.root = root;
        this.closeMessage = closeMessage;
        this.magicFillMessage = magicFillMessage;
        this.rootView = rootView;
    }
}
