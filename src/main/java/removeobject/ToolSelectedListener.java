/*
 * A Kotlin function object for one SelectionMode argument, so Java code can be passed where a
 * (SelectionMode) -> Unit is expected. Each call gives the mode to the snap pad, swaps the two
 * tool panels and then refreshes the activity.
 */
package removeobject;

import android.view.View;

import app.remove.model.SelectionMode;

import databinding.EditorBinding;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Switches the editor between the auto-AI and the manual tools: the pad takes the mode, and the
 * matching tool panel is shown.
 */
public final class ToolSelectedListener extends Lambda<Unit> implements Function1<SelectionMode, Unit> {
    public final RemoveObjectActivity activity;

    public ToolSelectedListener(RemoveObjectActivity activity) {
        // The arity given to Lambda must match Function1's single parameter.
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(SelectionMode mode) {
        EditorBinding binding = this.activity.binding;
        binding.vSnapPad.setTool(mode);
        // Every mode other than AUTO counts as manual, so exactly one of the two panels is visible
        // after each call.
        boolean auto = mode == SelectionMode.AUTO;
        binding.autoAiToolView.setVisibility(auto ? View.VISIBLE : View.GONE);
        binding.vEditor.setVisibility(auto ? View.GONE : View.VISIBLE);
        this.activity.refreshUi();
        return Unit.INSTANCE;
    }
}
