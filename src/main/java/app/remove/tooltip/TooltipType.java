/*
 * The tips the editor can show; each holds the string resource that TooltipHelper sets as the
 * bubble's text.
 */
package app.remove.tooltip;

import ixvelio.app.remove.R;

/**
 * The editor's one-time tips, each with its text.
 */
public enum TooltipType {
    REMOVAL(R.string.tooltip_removal),
    BRUSH(R.string.tooltip_brush),
    LASSO(R.string.tooltip_lasso);

    public final int message;

    TooltipType(int message) {
        this.message = message;
    }
}
