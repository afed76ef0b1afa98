/*
 * Keeps the snack bar's views under a FrameLayout root: the CardView tsbRoot, its icon, its
 * message text and its primary action button. Fields are set once from the constructor, and
 * nothing is inflated or checked, so null or mismatched views are kept as given.
 */
package databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

/**
 * Views of the top snack bar (layout snack_message_view), looked up by SnackMessageView.
 */
public final class SnackMessageViewBinding {
    public final FrameLayout root;
    public final AppCompatImageView tsbIcon;
    public final TextView tsbMessage;
    public final AppCompatImageButton tsbPrimaryAction;
    public final CardView tsbRoot;

    public SnackMessageViewBinding(FrameLayout root, AppCompatImageView tsbIcon, TextView tsbMessage, AppCompatImageButton tsbPrimaryAction, CardView tsbRoot) {
        this.root = root;
        this.tsbIcon = tsbIcon;
        this.tsbMessage = tsbMessage;
        this.tsbPrimaryAction = tsbPrimaryAction;
        this.tsbRoot = tsbRoot;
    }
}
