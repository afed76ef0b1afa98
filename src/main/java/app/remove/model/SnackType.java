/*
 * Gives each message kind the colour resource that a snack bar paints its background with.
 */
package app.remove.model;

import androidx.annotation.ColorRes;

import ixvelio.app.remove.R;

/**
 * Kind of a snack bar message; each has its own background colour resource.
 */
public enum SnackType {
    INFO(R.color.snack_info),
    SUCCESS(R.color.snack_success),
    WARNING(R.color.snack_warning),
    ERROR(R.color.snack_error);

    /**
     * A colour resource id; it must be resolved with a Context before it can be drawn.
     */
    @ColorRes
    public final int color;

    SnackType(@ColorRes int color) {
        this.color = color;
    }
}
