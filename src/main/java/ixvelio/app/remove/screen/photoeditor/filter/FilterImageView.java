/*
 * Draws its image through one colour filter. The filter is rebuilt from two separately stored
 * matrices whenever either setter runs.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo editor's picture, drawn through the chosen filter and then the adjustments. Each is
 * kept apart, so setting one keeps the other.
 */
public final class FilterImageView extends AppCompatImageView {
    private ColorMatrix filter;
    private ColorMatrix adjustments;

    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The chosen filter; null means none. */
    public final void setFilter(ColorMatrix filter) {
        this.filter = filter;
        applyColorFilter();
    }

    /** All adjustments combined. */
    public final void setAdjustments(ColorMatrix adjustments) {
        this.adjustments = adjustments;
        applyColorFilter();
    }

    private void applyColorFilter() {
        // Starts from the identity and post-concatenates the filter, then the adjustments, so the
        // adjustments act on colours that are already filtered. With both null, the identity
        // leaves the image unchanged.
        ColorMatrix combined = new ColorMatrix();
        if (this.filter != null) {
            combined.postConcat(this.filter);
        }
        if (this.adjustments != null) {
            combined.postConcat(this.adjustments);
        }
        // The combined matrix is built fresh on each call, so later in-place changes to either
        // stored matrix appear only after a setter runs again.
        setColorFilter(new ColorMatrixColorFilter(combined));
    }
}
