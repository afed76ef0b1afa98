/*
 * Holds the save button's views, its counter text and the reachLimit and saveAvailable rows,
 * exactly as the caller passes them; nothing is inflated or looked up here.
 */
package bindings;

import android.widget.LinearLayout;
import android.widget.TextView;

import ixvelio.app.remove.customview.SaveButton;

/**
 * Views of the save button (layout save_button, merged into SaveButton).
 */
public final class SaveButtonBinding {
    public final SaveButton root;
    public final TextView counter;
    public final LinearLayout reachLimit;
    public final LinearLayout saveAvailable;

    public SaveButtonBinding(SaveButton root, TextView counter, LinearLayout reachLimit, LinearLayout saveAvailable) {
        this.root = root;
        this.counter = counter;
        this.reachLimit = reachLimit;
        this.saveAvailable = saveAvailable;
    }
}
