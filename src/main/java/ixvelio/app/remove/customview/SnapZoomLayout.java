/*
 * Takes the full size its parent offers and lets children be at most that size, so in a 1080 by
 * 1500 layout the image is measured within 1080 by 1500.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.otaliastudios.zoom.ZoomLayout;

/**
 * ZoomLayout whose content is measured to fit the layout (AT_MOST) instead of its natural size,
 * so an image in it starts fitted and zoom 1 shows all of it.
 */
public final class SnapZoomLayout extends ZoomLayout {
    public SnapZoomLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        measureChildren(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
    }
}
