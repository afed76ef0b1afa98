/*
 * Inflates the background-removal editor layout and resolves its editor view and its undo and redo
 * buttons in one step. inflate always inflates detached and attaches afterwards only on request.
 * It then passes the root to bind, which fails at once through Bindings.require when a child is
 * missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.removebg.customview.RemoveBackgroundEditorView;

/** View binding of layout/fragment_remove_background_main_editor.xml. */
public final class FragmentRemoveBackgroundMainEditorBinding {
    private final LinearLayout rootView;
    public final RemoveBackgroundEditorView editorView;
    public final Button btnUndo;
    public final Button btnRedo;

    private FragmentRemoveBackgroundMainEditorBinding(LinearLayout rootView, RemoveBackgroundEditorView editorView,
            Button btnUndo, Button btnRedo) {
        this.rootView = rootView;
        this.editorView = editorView;
        this.btnUndo = btnUndo;
        this.btnRedo = btnRedo;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentRemoveBackgroundMainEditorBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passed false even when attaching, so the inflated root comes back rather than the
        // parent; parent still supplies the layout params.
        View root = inflater.inflate(R.layout.fragment_remove_background_main_editor, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    public static FragmentRemoveBackgroundMainEditorBinding bind(View rootView) {
        return new FragmentRemoveBackgroundMainEditorBinding((LinearLayout) rootView, Bindings.require(rootView, R.id.editorView),
                Bindings.require(rootView, R.id.btnUndo), Bindings.require(rootView, R.id.btnRedo));
    }
}
