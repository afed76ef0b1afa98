/*
 * Offers mono and sepia filters, each created at strength 1, above a 0..1 slider. A click makes
 * the button's item the current filter, moves the slider to that item's value and pushes the
 * item's live matrix into the editor's picture. The host Context must be an EditorActivity,
 * because the click handler casts it.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import com.google.android.material.slider.Slider;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;

/**
 * Filter choice (one button per filter) and the strength slider of the chosen filter.
 */
public final class FilterMenuView extends LinearLayout {
    public final Slider slider;
    public FilterItem filter;

    public FilterMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        ColorMatrix mono = new ColorMatrix();
        mono.setSaturation(0.0f);
        ColorMatrix sepia = new ColorMatrix();
        // Sepia first removes colour, then scales red up and blue down, so a mid-grey of 128
        // becomes about 137, 95, 55.
        sepia.setSaturation(0.0f);
        ColorMatrix tint = new ColorMatrix();
        tint.setScale(1.07f, 0.74f, 0.43f, 1.0f);
        sepia.postConcat(tint);
        addFilterButton(buttons, new FilterItem(context.getString(R.string.filter_mono), mono, 1.0f));
        addFilterButton(buttons, new FilterItem(context.getString(R.string.filter_sepia), sepia, 1.0f));
        this.slider = new Slider(context);
        this.slider.setValueFrom(0.0f);
        this.slider.setValueTo(1.0f);
        // Starts at 1 to match the initial full strength of both items.
        this.slider.setValue(1.0f);
        addView(this.slider);
    }

    private void addFilterButton(LinearLayout buttons, FilterItem item) {
        Button button = new Button(getContext());
        button.setText(item.name);
        button.setOnClickListener(v -> {
            // The same FilterItem instance is stored and drawn, so a later setValue on it changes
            // the matrix the picture holds.
            this.filter = item;
            this.slider.setValue(item.value);
            ((EditorActivity) getContext()).getFilterView().setFilter(item.filter);
        });
        buttons.addView(button);
    }

    /** The chosen filter, or null before one is chosen. */
    public final FilterItem getFilter() {
        return this.filter;
    }
}
