package ixvelio.app.remove.screen.photoeditor.filter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The photo editor's picture, drawn through the current colour filter.
 */
public final class FilterImageView extends AppCompatImageView {
    public FilterImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** null shows the photo unfiltered. */
    public final void setFilter(ColorMatrix filter) {
        setColorFilter(filter != null ? new ColorMatrixColorFilter(filter) : null);
    }
}
