/*
 * Runs on the main thread to show an image file in a view that a seek bar clips from the left,
 * then hands later seek bar moves to ClipSeekBarListener. It reads the views through the weak
 * references in ClipImageTask, so each step rechecks for null and skips a view that is gone. The
 * clip edge comes from ClipImageTask.toClipLeft. On the first run for a slider, the before-after
 * slider is also hooked to its zoom engine.
 */
package app.remove.model;

import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.constraintlayout.widget.Group;

import java.io.File;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

import coil.Coil;
import coil.ImageLoader;
import coil.request.ImageRequest;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.jvm.internal.Intrinsics;

import kotlin.ResultKt;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

public final class ClipImageCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ClipImageTask task;
    public final String filePath;

    /**
     * The arity 2 matches invoke's scope and completion arguments. task and filePath are carried
     * over into each copy that create makes.
     */
    public ClipImageCoroutine(ClipImageTask task, String filePath, Continuation continuation) {
        super(2, continuation);
        this.task = task;
        this.filePath = filePath;
    }

    public final Object invoke(Object scope, Object completion) {
        // Runs a fresh copy built by create and always returns unit, whatever that run yields.
        ((ClipImageCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    public final Continuation create(Object scope, Continuation continuation) {
        return new ClipImageCoroutine(this.task, this.filePath, continuation);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(result);
        ImageView imageView = (ImageView) this.task.imageRef.get();
        if (!(imageView == null)) {
            File file = new File(this.filePath);
            // Coil's enqueue returns at once and loads the file in the background, so the clip
            // below may be set before the image appears.
            ImageLoader imageLoader = Coil.imageLoader(imageView.getContext());
            ImageRequest.Builder requestBuilder = new ImageRequest.Builder(imageView.getContext());
            requestBuilder.data(file);
            requestBuilder.target(imageView);
            imageLoader.enqueue(requestBuilder.build());
        }
        SeekBar seekBar = (SeekBar) this.task.seekBarRef.get();
        // Without a seek bar the progress defaults to 5000, which is half of the 10000 that
        // toClipLeft then uses as max.
        int clipLeft = this.task.toClipLeft(seekBar != null ? seekBar.getProgress() : 5000);
        Rect drawingRect = new Rect();
        // If the view is gone, drawingRect stays empty, its width is zero and the left edge works
        // out to 0.
        ImageView measuredView = (ImageView) this.task.imageRef.get();
        if (measuredView != null) {
            measuredView.getDrawingRect(drawingRect);
        }
        Rect clipRect = new Rect(drawingRect);
        int max = seekBar != null ? seekBar.getMax() : 10000;
        // Converts clipLeft, on the seek bar's 0..max scale, to a left edge. With max 10000, width
        // 1000 and clipLeft 2500 give left 750, so only the right quarter stays visible.
        clipRect.left = (drawingRect.width() * (max - clipLeft)) / max;
        ImageView clippedView = (ImageView) this.task.imageRef.get();
        if (clippedView != null) {
            clippedView.setClipBounds(clipRect);
        }
        ClipSlider clipSlider = this.task.slider;
        if (clipSlider != null) {
            BeforeAfterImageSlider beforeAfterImageSlider = (BeforeAfterImageSlider) clipSlider;
            UnSeekableSeekBar sliderSeekBar = beforeAfterImageSlider.binding.seekbar;
            Intrinsics.checkNotNullExpressionValue(sliderSeekBar, "seekbar");
            sliderSeekBar.setVisibility(View.VISIBLE);
            Group groupSlider = beforeAfterImageSlider.binding.groupSlider;
            Intrinsics.checkNotNullExpressionValue(groupSlider, "groupSlider");
            groupSlider.setVisibility(View.VISIBLE);
            // initialized limits the engine listener, the sync and the delayed post to one time
            // per slider, even if load runs again.
            if (!beforeAfterImageSlider.initialized) {
                beforeAfterImageSlider.initialized = true;
                final SnapZoomLayout snapZoomLayout = beforeAfterImageSlider.binding.zoomLayout;
                snapZoomLayout.getEngine().addListener(beforeAfterImageSlider);
                int skipSync;
                // When the engine's max zoom is exactly 4.0, the matrix and slider position are not
                // updated here.
                if (snapZoomLayout.getEngine().getMaxZoom() == 4.0f) {
                    skipSync = 1;
                } else {
                    skipSync = 0;
                }
                if (skipSync == 0) {
                    beforeAfterImageSlider.updateImageMatrix(snapZoomLayout.getEngine());
                    beforeAfterImageSlider.updateSliderPosition(snapZoomLayout.getEngine());
                }
                // Posts SliderZoomSync with the slider to run 200 ms later, whether or not the
                // update above was skipped.
                snapZoomLayout.postDelayed(new SliderZoomSync(beforeAfterImageSlider), 200L);
            }
        }
        seekBar = (SeekBar) this.task.seekBarRef.get();
        if (seekBar != null) {
            // This replaces any earlier listener, so only the listener from the latest load reacts
            // to moves.
            seekBar.setOnSeekBarChangeListener(new ClipSeekBarListener(this.task));
        }
        return Unit.INSTANCE;
    }
}
