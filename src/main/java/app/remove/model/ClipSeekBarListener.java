/*
 * Keeps the clipped image and the before-after slider in step with a seek bar. On each progress
 * change it recomputes the clip with the same formula ClipImageCoroutine uses on load.
 */
package app.remove.model;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

import kotlin.jvm.internal.Intrinsics;

public final class ClipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipImageTask task;

    public ClipSeekBarListener(ClipImageTask task) {
        this.task = task;
    }

    /**
     * fromUser is ignored, so programmatic progress changes also move the clip. Unlike the load
     * path, max is read from the live seek bar and never falls back to 10000.
     */
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int clipLeft = this.task.toClipLeft(progress);
        Rect drawingRect = new Rect();
        ImageView measuredView = (ImageView) this.task.imageRef.get();
        if (measuredView != null) {
            measuredView.getDrawingRect(drawingRect);
        }
        Rect clipRect = new Rect(drawingRect);
        clipRect.left = (drawingRect.width() * (seekBar.getMax() - clipLeft)) / seekBar.getMax();
        ImageView clippedView = (ImageView) this.task.imageRef.get();
        if (clippedView != null) {
            clippedView.setClipBounds(clipRect);
        }
        ClipSlider clipSlider = this.task.slider;
        if (clipSlider != null) {
            ((BeforeAfterImageSlider) clipSlider).setSliderProgress(progress);
        }
    }

    /**
     * Only the null check runs; touch start and stop change nothing.
     */
    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
