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

/**
 * Shows the save row, either enabled or disabled, or the reach-limit row, depending on state. An
 * optional counter sits beside them.
 */
public final class SaveButton extends FrameLayout {
    public static final int DEFAULT_STATE = 0;
    public Function0 clickListener;
    public final SaveButtonBinding binding;
    public SaveState state;

    public SaveButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.save_button, this);
        // id always holds the view currently being looked up, so the exception below names the
        // first missing child.
        int id = R.id.counter;
        TextView textView = (TextView) SharedUtils.findChildViewById(R.id.counter, this);
        if (textView != null) {
            id = R.id.reach_limit;
            LinearLayout linearLayout = (LinearLayout) SharedUtils.findChildViewById(R.id.reach_limit, this);
            if (linearLayout != null) {
                id = R.id.save_available;
                LinearLayout linearLayout2 = (LinearLayout) SharedUtils.findChildViewById(R.id.save_available, this);
                if (linearLayout2 != null) {
                    this.binding = new SaveButtonBinding(this, textView, linearLayout, linearLayout2);
                    this.state = SaveState.DISABLE;
                    linearLayout.setOnClickListener(new SaveClickListener(this, 0));
                    linearLayout2.setOnClickListener(new SaveClickListener(this, 1));
                    // Makes the rows match the initial DISABLE state before the first draw.
                    updateVisibility();
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final void updateVisibility() {
        // Depends on SaveState's declaration order. Ordinals 0 and 1 both show the save row,
        // enabled and then disabled, and hide the limit row. Ordinal 2 shows only the limit row.
        // Any other ordinal leaves visibility untouched. 8 is View.GONE.
        switch (this.state.ordinal()) {
            case 0:
                LinearLayout linearLayout = this.binding.saveAvailable;
                Intrinsics.checkNotNullExpressionValue(linearLayout, "saveAvailable");
                linearLayout.setVisibility(0);
                this.binding.saveAvailable.setEnabled(true);
                LinearLayout linearLayout2 = this.binding.reachLimit;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "reachLimit");
                linearLayout2.setVisibility(8);
                break;
            case 1:
                LinearLayout linearLayout3 = this.binding.saveAvailable;
                Intrinsics.checkNotNullExpressionValue(linearLayout3, "saveAvailable");
                linearLayout3.setVisibility(0);
                this.binding.saveAvailable.setEnabled(false);
                LinearLayout linearLayout4 = this.binding.reachLimit;
                Intrinsics.checkNotNullExpressionValue(linearLayout4, "reachLimit");
                linearLayout4.setVisibility(8);
                break;
            case 2:
                LinearLayout linearLayout5 = this.binding.saveAvailable;
                Intrinsics.checkNotNullExpressionValue(linearLayout5, "saveAvailable");
                linearLayout5.setVisibility(8);
                LinearLayout linearLayout6 = this.binding.reachLimit;
                Intrinsics.checkNotNullExpressionValue(linearLayout6, "reachLimit");
                linearLayout6.setVisibility(0);
                break;
        }
    }

    public final void setCounter(Integer counter) {
        String str;
        TextView textView = this.binding.counter;
        Intrinsics.checkNotNullExpressionValue(textView, "counter");
        // A null counter hides the view and clears its text. Any number is shown as plain decimal
        // text, e.g. 3 becomes "3".
        textView.setVisibility(counter != null ? 0 : 8);
        TextView textView2 = this.binding.counter;
        if (counter == null || (str = counter.toString()) == null) {
            str = "";
        }
        textView2.setText(str);
    }

    public final void setOnClick(Function0 clickListener) {
        this.clickListener = clickListener;
    }

    public final void setState(SaveState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // Visibility is refreshed on every call, even when the state is unchanged.
        this.state = state;
        updateVisibility();
    }
}
