/*
 * Two tabs in a horizontal row choose between the AUTO and MANUAL selection modes. Both tabs are
 * built with ManualToolsView.addTab, and selectedMode decides which one shows as selected.
 * selectMode is the single path that changes the mode and reports it to the listener.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.remove.model.SelectionMode;

import ixvelio.app.remove.R;

import kotlin.jvm.functions.Function1;

/**
 * The switch between the auto-AI tools and the manual (brush and lasso) tools. The editor starts
 * in MANUAL.
 */
public final class BottomToolsView extends LinearLayout {
    public SelectionMode selectedMode = SelectionMode.MANUAL;
    public Function1 onToolSelected;
    public final TextView autoView;
    public final TextView manualView;

    public BottomToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        this.autoView = ManualToolsView.addTab(this, R.string.bottom_tools_auto_ai, v -> selectMode(SelectionMode.AUTO));
        this.manualView = ManualToolsView.addTab(this, R.string.bottom_tools_manual, v -> selectMode(SelectionMode.MANUAL));
        // Marks the starting mode without calling a listener, since none can be set yet inside the
        // constructor.
        updateSelection();
    }

    private void updateSelection() {
        this.autoView.setSelected(this.selectedMode == SelectionMode.AUTO);
        this.manualView.setSelected(this.selectedMode == SelectionMode.MANUAL);
    }

    public final void setOnToolSelectedListener(Function1 listener) {
        this.onToolSelected = listener;
    }

    /** Selects the mode, by tap or from code, and tells the listener. */
    public final void selectMode(SelectionMode mode) {
        this.selectedMode = mode;
        updateSelection();
        Function1 listener = this.onToolSelected;
        // Re-selecting the current mode still calls the listener; nothing filters out repeats.
        if (listener != null) {
            listener.invoke(mode);
        }
    }
}
