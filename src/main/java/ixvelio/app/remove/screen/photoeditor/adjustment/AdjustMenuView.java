/*
 * Builds three adjustment items from fixed full-strength colour matrices and lays out one button
 * per item above a -1..1 slider. A click records the button's index in the controller and moves
 * the slider to that item's stored value, so switching adjustments restores each one's own amount.
 * Slider changes go to a SliderChangeListener tagged 2 together with this view.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;

import java.util.Arrays;

import app.remove.model.SliderChangeListener;
import ixvelio.app.remove.R;
import ixvelio.app.remove.customview.slider.SnapSlider;
import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

/**
 * Adjustment menu: a button per adjustment picks which one the slider edits (-1..1, 0 = none).
 */
public final class AdjustMenuView extends LinearLayout {
    public final AdjustMenuEpoxyController controller;
    public final SnapSlider slider;
    public AdjustMenuListener listener;

    public AdjustMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Row-major 4x5 matrix: at full strength the fifth column adds 80 to each of R, G and B,
        // and FilterItem scales that by the value, so 0.5 adds 40.
        ColorMatrix brightness = new ColorMatrix(new float[]{1, 0, 0, 0, 80, 0, 1, 0, 0, 80, 0, 0, 1, 0, 80, 0, 0, 0, 1, 0});
        // At full strength each channel becomes 1.5 x c - 64, which keeps mid-grey 128 fixed (192
        // - 64 = 128) while spreading other values away from it.
        ColorMatrix contrast = new ColorMatrix(new float[]{1.5f, 0, 0, 0, -64, 0, 1.5f, 0, 0, -64, 0, 0, 1.5f, 0, -64, 0, 0, 0, 1, 0});
        ColorMatrix saturation = new ColorMatrix();
        // The saturation matrix is linear in its argument, so blending by value v gives saturation
        // 1 + v: -1 gives grey (0), and 0.5 gives 1.5.
        saturation.setSaturation(2.0f);
        this.controller = new AdjustMenuEpoxyController(Arrays.asList(
                new AdjustMenuItem(new FilterItem(context.getString(R.string.adjust_brightness), brightness, 0.0f)),
                new AdjustMenuItem(new FilterItem(context.getString(R.string.adjust_contrast), contrast, 0.0f)),
                new AdjustMenuItem(new FilterItem(context.getString(R.string.adjust_saturation), saturation, 0.0f))));
        this.slider = new SnapSlider(context, null);
        this.slider.setValueFrom(-1.0f);
        this.slider.setValueTo(1.0f);
        this.slider.setValue(0.0f);
        this.slider.addOnChangeListener(new SliderChangeListener(this, 2));
        LinearLayout buttons = new LinearLayout(context);
        addView(buttons);
        for (int i = 0; i < this.controller.items.size(); i++) {
            final int index = i;
            Button button = new Button(context);
            button.setText(this.controller.items.get(i).item.name);
            button.setOnClickListener(v -> {
                this.controller.selectedIndex = index;
                this.slider.setValue(this.controller.items.get(index).item.value);
            });
            buttons.addView(button);
        }
        addView(this.slider);
    }
}
