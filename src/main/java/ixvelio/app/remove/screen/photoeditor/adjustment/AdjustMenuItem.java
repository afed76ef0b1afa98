/*
 * Wraps one FilterItem, whose value holds the adjustment's amount and whose filter holds the
 * blended matrix.
 */
package ixvelio.app.remove.screen.photoeditor.adjustment;

import ixvelio.app.remove.screen.photoeditor.filter.FilterItem;

/**
 * One adjustment of the photo (brightness, contrast, ...) and its current amount.
 */
public final class AdjustMenuItem {
    public final FilterItem item;

    public AdjustMenuItem(FilterItem item) {
        this.item = item;
    }
}
