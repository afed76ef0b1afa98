package app.remove.model;

import android.graphics.Rect;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.Group;

import java.io.File;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

/**
 * Coroutine body that loads the file into the image, applies the clip from the current seek-bar
 * position, shows the slider, then attaches the seek-bar listener.
 */
public final class ClipImageCoroutine extends kj.h_2 implements rj.e_2 {
    public final ClipImageTask task;
    public final String filePath;

    public ClipImageCoroutine(ClipImageTask clipImageTask, String str, ij.e_2 continuation) {
        super(2, continuation);
        this.task = clipImageTask;
        this.filePath = str;
    }

    public final Object L(Object obj, Object obj2) {
        // Runs a fresh copy built by h and always returns unit, whatever that run yields.
        Object obj3 = ((ClipImageCoroutine) h((dk.b0_2) obj, (ij.e_2) obj2)).j(ej.n_2.a);
        return ej.n_2.a;
    }

    public final ij.e_2 h(Object obj, ij.e_2 continuation) {
        return new ClipImageCoroutine(this.task, this.filePath, continuation);
    }

    public final Object j(Object obj) {
        jj.a_2 coroutineSingletons = jj.a_2.COROUTINE_SUSPENDED;
        wh.k_2.g0(obj);
        // Views are held weakly, so every step re-reads its reference and skips the work if the
        // view is gone.
        ImageView imageView = (ImageView) this.task.imageRef.get();
        if (!(imageView == null)) {
            File file = new File(this.filePath);
            z6.p_2 imageLoader = u9.h_2.l(imageView.getContext());
            k7.g_2 requestBuilder = new k7.g_2(imageView.getContext());
            requestBuilder.c = file;
            requestBuilder.c(imageView);
            imageLoader.b(requestBuilder.a());
        }
        SeekBar seekBar = (SeekBar) this.task.seekBarRef.get();
        // With no seek bar, progress 5000 is used, which is the midpoint of the 10000 fallback
        // max.
        int clipLeft = this.task.toClipLeft(seekBar != null ? seekBar.getProgress() : 5000);
        Rect rect = new Rect();
        ImageView imageView2 = (ImageView) this.task.imageRef.get();
        if (imageView2 != null) {
            imageView2.getDrawingRect(rect);
        }
        Rect rect2 = new Rect(rect);
        // Converts clipLeft, on a 0..10000 scale, to a left edge in pixels. For example, width
        // 1000 and clipLeft 2500 give left 750, so only the right quarter stays visible.
        rect2.left = (rect.width() * (10000 - clipLeft)) / 10000;
        ImageView imageView3 = (ImageView) this.task.imageRef.get();
        if (imageView3 != null) {
            imageView3.setClipBounds(rect2);
        }
        ClipSlider clipSlider = this.task.slider;
        if (clipSlider != null) {
            BeforeAfterImageSlider beforeAfterImageSlider = (BeforeAfterImageSlider) clipSlider;
            UnSeekableSeekBar unSeekableSeekBar = (UnSeekableSeekBar) beforeAfterImageSlider.binding.seekbar;
            af.a_2.j(unSeekableSeekBar, "seekbar");
            unSeekableSeekBar.setVisibility(0);
            Group group = (Group) beforeAfterImageSlider.binding.groupSlider;
            af.a_2.j(group, "groupSlider");
            group.setVisibility(0);
            // Engine registration and the first matrix and slider sync happen only on the first
            // run for a slider.
            if (!beforeAfterImageSlider.initialized) {
                beforeAfterImageSlider.initialized = true;
                final SnapZoomLayout snapZoomLayout = (SnapZoomLayout) beforeAfterImageSlider.binding.zoomLayout;
                snapZoomLayout.getEngine().b(beforeAfterImageSlider);
                int i;
                // When the engine's h.i is exactly 4.0, the matrix and slider position are not
                // updated here.
                if (snapZoomLayout.getEngine().h.i == 4.0f) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i == 0) {
                    beforeAfterImageSlider.updateImageMatrix(snapZoomLayout.getEngine());
                    beforeAfterImageSlider.updateSliderPosition(snapZoomLayout.getEngine());
                }
                wh.k_2.H(snapZoomLayout, 200L, new a7.k_2(beforeAfterImageSlider, 12));
            }
        }
        // The seek bar is read again, since the reference may have cleared since the first read.
        seekBar = (SeekBar) this.task.seekBarRef.get();
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(new ClipSeekBarListener(this.task));
        }
        return ej.n_2.a;
    }
}
