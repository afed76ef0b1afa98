/*
 * Inflates the photo editor layout and pairs its root with the filter image view and the menu view
 * in one object.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import app.remove.utils.SharedUtils;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.EditorMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterImageView;

/**
 * Views of the photo editor (layout activity_editor).
 */
public final class ActivityEditorBinding {
    public final LinearLayout root;
    public final FilterImageView filterView;
    public final EditorMenuView menuView;

    public ActivityEditorBinding(LinearLayout root, FilterImageView filterView, EditorMenuView menuView) {
        this.root = root;
        this.filterView = filterView;
        this.menuView = menuView;
    }

    public static ActivityEditorBinding inflate(LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add root or set it as the
        // content view itself.
        View root = inflater.inflate(R.layout.activity_editor, null, false);
        // Unlike Bindings.require, there is no missing-view check here, and each cast assumes the
        // layout's view types.
        return new ActivityEditorBinding((LinearLayout) root, (FilterImageView) SharedUtils.findChildViewById(R.id.filterView, root), (EditorMenuView) SharedUtils.findChildViewById(R.id.menuView, root));
    }
}
