/*
 * Builds the manual-tool panel in code: a row of four equal tabs above a brush-size slider, the
 * row and the slider each taking half the height. The lasso and erase flags are the panel's whole
 * state. Every tab click sets one of them, refreshes the selected marks through updateSelection
 * and reports the combined BrushType; a brush/lasso click reports the tab itself first. Callbacks
 * are plain fields that stay null until set, and a null callback simply drops its event.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.slider.Slider;

import app.remove.model.BrushType;
import app.remove.model.SliderChangeListener;

import ixvelio.app.remove.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The manual tools: brush or lasso, each adding to or erasing from the mark, and the brush size.
 * onBrushSizeChanged gets (true, size) while the size slider moves and (false, size) when it is
 * let go; the slider's values reach it through SliderChangeListener kind 0.
 */
public final class ManualToolsView extends LinearLayout {
    public Function2<Boolean, Integer, Unit> onBrushSizeChanged;
    public Function1 onBrushTypeChanged;
    public Function1 onTabChanged;
    public final View brushTabView;
    public final View lassoTabView;
    public final TextView plusView;
    public final TextView minusView;
    public final Slider sizeSlider;
    /**
     * Both flags start false, so the panel opens on the brush adding to the mark (BRUSH_PLUS).
     */
    public boolean lasso;
    public boolean erase;

    public ManualToolsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Brush, lasso, add and erase all share this one row; add and erase apply to whichever
        // tool is chosen.
        LinearLayout tabs = new LinearLayout(context);
        this.brushTabView = addTab(tabs, R.string.manual_tools_brush, v -> selectTab(false));
        this.lassoTabView = addTab(tabs, R.string.manual_tools_lasso, v -> selectTab(true));
        this.plusView = addTab(tabs, R.string.manual_tools_add, v -> selectErase(false));
        this.minusView = addTab(tabs, R.string.manual_tools_erase, v -> selectErase(true));
        addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        Slider slider = new Slider(context);
        slider.setValueFrom(20f);
        slider.setValueTo(150f);
        // Brush sizes run from 20 to 150 and start at 70; callbacks get them cut to whole numbers.
        slider.setValue(70f);
        slider.addOnChangeListener(new SliderChangeListener(this, 0));
        slider.addOnSliderTouchListener(new Slider.OnSliderTouchListener() {
            @Override
            public void onStartTrackingTouch(Slider s) {
                sendBrushSize(true, s.getValue());
            }

            @Override
            public void onStopTrackingTouch(Slider s) {
                sendBrushSize(false, s.getValue());
            }
        });
        this.sizeSlider = slider;
        addView(slider, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        // Must come after sizeSlider is assigned, because updateSelection sets its visibility.
        updateSelection();
    }

    /** A tab of a tool row: an equal share of the row, coloured by its selected state. */
    static TextView addTab(LinearLayout row, int text, View.OnClickListener listener) {
        TextView view = new TextView(row.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(ContextCompat.getColorStateList(row.getContext(), R.color.tab_text));
        view.setOnClickListener(listener);
        // The params are LinearLayout's own, with zero width so that the weight alone sets each
        // tab's size.
        row.addView(view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        return view;
    }

    private void sendBrushSize(boolean active, float size) {
        Function2<Boolean, Integer, Unit> callback = this.onBrushSizeChanged;
        if (callback != null) {
            // The cast truncates, so a value of 70.9 is sent as 70.
            callback.invoke(active, (int) size);
        }
    }

    /**
     * The slider is hidden as INVISIBLE rather than GONE, so it keeps its half of the height and
     * the tab row does not grow.
     */
    private void updateSelection() {
        this.brushTabView.setSelected(!this.lasso);
        this.lassoTabView.setSelected(this.lasso);
        this.plusView.setSelected(!this.erase);
        this.minusView.setSelected(this.erase);
        // Only the brush has a size.
        this.sizeSlider.setVisibility(this.lasso ? INVISIBLE : VISIBLE);
    }

    private void selectTab(boolean lasso) {
        this.lasso = lasso;
        updateSelection();
        Function1 callback = this.onTabChanged;
        if (callback != null) {
            // The tab change is reported before the brush type, and again even when the same tab
            // is tapped twice.
            callback.invoke(lasso);
        }
        brushTypeChanged();
    }

    private void selectErase(boolean erase) {
        this.erase = erase;
        updateSelection();
        brushTypeChanged();
    }

    private void brushTypeChanged() {
        // Lasso picks the LASSO pair and erase the MINUS member: lasso with erase gives
        // LASSO_MINUS, brush without erase gives BRUSH_PLUS.
        BrushType type = this.lasso ? (this.erase ? BrushType.LASSO_MINUS : BrushType.LASSO_PLUS) : (this.erase ? BrushType.BRUSH_MINUS : BrushType.BRUSH_PLUS);
        Function1 callback = this.onBrushTypeChanged;
        if (callback != null) {
            callback.invoke(type);
        }
    }

    public final void setOnBrushSizeChanged(Function2 onBrushSizeChanged) {
        this.onBrushSizeChanged = onBrushSizeChanged;
    }

    public final void setOnBrushTypeChanged(Function1 onBrushTypeChanged) {
        this.onBrushTypeChanged = onBrushTypeChanged;
    }

    public final void setOnTabChanged(Function1 onTabChanged) {
        this.onTabChanged = onTabChanged;
    }
}
