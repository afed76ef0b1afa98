/*
 * Holds the fixed list of adjustment items and the index of the one the slider currently edits,
 * which starts at 0.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import java.util.List;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

/**
 * The adjustment menu's items and which one the slider edits.
 */
public final class AdjustMenuEpoxyController {
    public final List<AdjustMenuItem> items;
    public int selectedIndex;

    public AdjustMenuEpoxyController(List<AdjustMenuItem> items) {
        this.items = items;
    }

    public final FilterItem getSelectedItem() {
        // An index at or past the end yields null instead of throwing; for example, index 3 of
        // three items gives null.
        return this.selectedIndex < this.items.size() ? this.items.get(this.selectedIndex).item : null;
    }

    public final List<AdjustMenuItem> getItems() {
        return this.items;
    }
}
