/*
 * Inflates a save control made of a counter label and two alternative rows, one for saving and one
 * shown when a limit is reached, and switches between them according to a SaveState value.
 * setState stores the state, and updateVisibility maps its ordinal to the row that is shown and to
 * whether the save row is enabled. setCounter controls the counter label on its own. Both rows get
 * click listeners built with this view.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.remove.model.SaveClickListener;
import app.remove.model.SaveState;

import bindings.SaveButtonBinding;

import kotlin.jvm.functions.Function0;

import app.remove.utils.SharedUtils;

import ixvelio.app.remove.R;

public final class SaveButton extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public Function0 clickListener;
    public final SaveButtonBinding binding;
    /**
     * Set to DISABLE in the constructor; change it through setState so the rows are refreshed.
     */
    public SaveState state;

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        // Inflating with this view as root attaches the layout's views as children, so the lookups
        // below search them.
        LayoutInflater.from(context).inflate(R.layout.save_button, this);
        // id tracks the lookup in progress, so the exception names the view that is missing; for
        // example, a found counter with no reach_limit leaves id at R.id.reach_limit.
        int id = R.id.counter;
        TextView counter = (TextView) SharedUtils.findChildViewById(R.id.counter, this);
        if (counter != null) {
            id = R.id.reach_limit;
            LinearLayout reachLimit = (LinearLayout) SharedUtils.findChildViewById(R.id.reach_limit, this);
            if (reachLimit != null) {
                id = R.id.save_available;
                LinearLayout saveAvailable = (LinearLayout) SharedUtils.findChildViewById(R.id.save_available, this);
                if (saveAvailable != null) {
                    this.binding = new SaveButtonBinding(this, counter, reachLimit, saveAvailable);
                    this.state = SaveState.DISABLE;
                    // Each row gets its own listener instance, built with this view and a
                    // different integer: 0 for the limit row and 1 for the save row.
                    reachLimit.setOnClickListener(new SaveClickListener(this, 0));
                    saveAvailable.setOnClickListener(new SaveClickListener(this, 1));
                    // Applies the initial state to the rows at once, before the view is first
                    // shown.
                    updateVisibility();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final void updateVisibility() {
        // Ordinals 0 and 1 both show the save row and hide the limit row, and differ only in
        // whether the save row is enabled. Ordinal 2 hides the save row, shows the limit row and
        // leaves the save row's enabled flag as it was. Any other ordinal changes nothing. The
        // values 0 and 8 are View.VISIBLE and View.GONE.
        switch (this.state.ordinal()) {
            case 0:
                LinearLayout saveRowOnEnable = this.binding.saveAvailable;
                Intrinsics.checkNotNullExpressionValue(saveRowOnEnable, "saveAvailable");
                saveRowOnEnable.setVisibility(0);
                this.binding.saveAvailable.setEnabled(true);
                LinearLayout limitRowOnEnable = this.binding.reachLimit;
                Intrinsics.checkNotNullExpressionValue(limitRowOnEnable, "reachLimit");
                limitRowOnEnable.setVisibility(8);
                break;
            case 1:
                LinearLayout saveRowOnDisable = this.binding.saveAvailable;
                Intrinsics.checkNotNullExpressionValue(saveRowOnDisable, "saveAvailable");
                saveRowOnDisable.setVisibility(0);
                this.binding.saveAvailable.setEnabled(false);
                LinearLayout limitRowOnDisable = this.binding.reachLimit;
                Intrinsics.checkNotNullExpressionValue(limitRowOnDisable, "reachLimit");
                limitRowOnDisable.setVisibility(8);
                break;
            case 2:
                LinearLayout saveRowOnLimit = this.binding.saveAvailable;
                Intrinsics.checkNotNullExpressionValue(saveRowOnLimit, "saveAvailable");
                saveRowOnLimit.setVisibility(8);
                LinearLayout limitRowOnLimit = this.binding.reachLimit;
                Intrinsics.checkNotNullExpressionValue(limitRowOnLimit, "reachLimit");
                limitRowOnLimit.setVisibility(0);
                break;
        }
    }

    public final void setCounter(Integer counter) {
        String text;
        TextView counterView = this.binding.counter;
        Intrinsics.checkNotNullExpressionValue(counterView, "counter");
        // A null counter hides the label with GONE and blanks its text; a value such as 3 shows
        // the label with the text 3.
        counterView.setVisibility(counter != null ? 0 : 8);
        if (counter == null || (text = counter.toString()) == null) {
            text = "";
        }
        this.binding.counter.setText(text);
    }

    public final void setOnClick(Function0 clickListener) {
        this.clickListener = clickListener;
    }

    public final void setState(SaveState state) {
        // Null is rejected before the field changes, so updateVisibility never sees a null state.
        Intrinsics.checkNotNullParameter(state, "state");
        this.state = state;
        updateVisibility();
    }
}
