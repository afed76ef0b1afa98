/*
 * Stacks the filter menu above the adjustment menu in one vertical column. Both are built in code
 * and kept in public final fields, so callers can reach each menu's state directly.
 */
package ixvelio.app.remove.screen.photoeditor;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuView;
import ixvelio.app.remove.screen.photoeditor.filter.FilterMenuView;

/**
 * The photo editor's menus: filters, then adjustments.
 */
public final class EditorMenuView extends LinearLayout {
    public final FilterMenuView menuFilter;
    public final AdjustMenuView adjustMenu;

    public EditorMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Both children get a null AttributeSet, so neither reads XML attributes; the order of
        // addView calls fixes the order on screen.
        this.menuFilter = new FilterMenuView(context, null);
        addView(this.menuFilter);
        this.adjustMenu = new AdjustMenuView(context, null);
        addView(this.adjustMenu);
    }

    public final FilterMenuView getMenuFilter() {
        return this.menuFilter;
    }
}
