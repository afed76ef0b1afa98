package app.remove.model;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

import kotlin.jvm.internal.Intrinsics;

public final class ClipSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ClipImageTask task;

    public ClipSeekBarListener(ClipImageTask clipImageTask) {
        this.task = clipImageTask;
    }

    /**
     * Recomputes the clip on every progress change, whether it comes from the user or from code.
     */
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
        int clipLeft = this.task.toClipLeft(i);
        Rect rect = new Rect();
        ImageView imageView = (ImageView) this.task.imageRef.get();
        if (imageView != null) {
            imageView.getDrawingRect(rect);
        }
        Rect rect2 = new Rect(rect);
        // Same pixel formula as ClipImageCoroutine, and the two must stay in step. When the image
        // is gone, the rect stays empty and no clip is set.
        rect2.left = (rect.width() * (seekBar.getMax() - clipLeft)) / seekBar.getMax();
        ImageView imageView2 = (ImageView) this.task.imageRef.get();
        if (imageView2 != null) {
            imageView2.setClipBounds(rect2);
        }
        ClipSlider clipSlider = this.task.slider;
        if (clipSlider != null) {
            ((BeforeAfterImageSlider) clipSlider).setSliderProgress(i);
        }
    }

    public final void onStartTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }

    public final void onStopTrackingTouch(SeekBar seekBar) {
        Intrinsics.checkNotNullParameter(seekBar, "seekBar");
    }
}
