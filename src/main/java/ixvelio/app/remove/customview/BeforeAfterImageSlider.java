/*
 * Compares two image files by stacking them in one zoomable view and cutting the top one off at a
 * divider driven by a seek bar. The constructor inflates the layout and gathers its views into the
 * binding. load starts decoding both images, and ClipImageTask ties the top image's clip to the
 * seek bar. Every zoom-engine callback and every layout change of the lower image rebuild the top
 * image's matrix from two parts: the lower image's fitted matrix, then the engine's matrix. Zoom
 * updates also put the divider back in place.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import com.otaliastudios.zoom.ZoomEngine;

import java.io.File;

import app.remove.model.ClipImageTask;
import app.remove.model.ClipSlider;
import app.remove.utils.SharedUtils;
import coil.Coil;
import coil.request.ImageRequest;
import coil.size.Precision;
import coil.size.Scale;
import coil.size.ViewSizeResolver;
import databinding.BeforeAfterImageSliderBinding;
import ixvelio.app.remove.R;

/**
 * Before/after compare: the "before" image sits in a pinch-zoom layout, the "after" image lies on
 * top with the same zoom and is clipped left of the divider, which follows the seek bar.
 */
public final class BeforeAfterImageSlider extends FrameLayout implements ClipSlider, ZoomEngine.Listener {
    public final BeforeAfterImageSliderBinding binding;
    /** Set by the first clip load, which registers this slider with the zoom engine. */
    public boolean initialized;

    public BeforeAfterImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated without attaching and then added, so the layout's root becomes this frame's
        // only child.
        View root = LayoutInflater.from(context).inflate(R.layout.before_after_image_slider, this, false);
        addView(root);
        SnapZoomLayout zoomLayout = (SnapZoomLayout) SharedUtils.findChildViewById(R.id.zoomLayout, root);
        ImageView imgBefore = (ImageView) SharedUtils.findChildViewById(R.id.imgBefore, root);
        ImageView imgAfter = (ImageView) SharedUtils.findChildViewById(R.id.imgAfter, root);
        View sliderLine = SharedUtils.findChildViewById(R.id.sliderLine, root);
        UnSeekableSeekBar seekbar = (UnSeekableSeekBar) SharedUtils.findChildViewById(R.id.seekbar, root);
        Group groupSlider = (Group) SharedUtils.findChildViewById(R.id.groupSlider, root);
        // The binding is put together by hand from the looked-up views; each cast throws
        // ClassCastException if the layout puts another view type under that id.
        this.binding = new BeforeAfterImageSliderBinding((ConstraintLayout) root, zoomLayout, imgBefore, imgAfter, sliderLine, seekbar, groupSlider);
        // The "before" image's fitted matrix changes when its bitmap arrives or its size changes.
        imgBefore.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> updateImageMatrix(zoomLayout.getEngine()));
    }

    /**
     * Shows the two image files; the slider appears as soon as the "after" image is requested.
     */
    public final void load(String beforePath, String afterPath) {
        // Decoded like the "after" image (to its view's size, inexact), so both share one matrix;
        // the zoomed view's own size would stay 0 until it has an image.
        Coil.imageLoader(getContext()).enqueue(new ImageRequest.Builder(getContext()).data(new File(beforePath)).target(this.binding.imgBefore)
                .size(ViewSizeResolver.create(this.binding.imgAfter)).scale(Scale.FILL).precision(Precision.INEXACT).build());
        // Offset 0 and padding equal to total make the clip follow the seek bar linearly.
        new ClipImageTask(this.binding.imgAfter, this.binding.seekbar, 0, 100, 100, this).load(afterPath);
    }

    /**
     * Gives the top image the zoomed image's on-screen transform, so the two stay aligned.
     */
    public final void updateImageMatrix(ZoomEngine engine) {
        // Copied because getImageMatrix hands out the view's own matrix; changing it in place
        // would also move the lower image.
        Matrix matrix = new Matrix(this.binding.imgBefore.getImageMatrix());
        // postConcat applies the fit first and the zoom after it: a fit scale of 0.5 under a zoom
        // of 2 gives the top image an overall scale of 1.
        matrix.postConcat(engine.getMatrix());
        this.binding.imgAfter.setImageMatrix(matrix);
    }

    /**
     * Puts the divider back on the seek bar's position after a zoom change.
     */
    public final void updateSliderPosition(ZoomEngine engine) {
        setSliderProgress(this.binding.seekbar.getProgress());
    }

    /**
     * Moves the divider to the clip edge for the given seek bar progress.
     */
    @Override
    public final void setSliderProgress(int progress) {
        View line = this.binding.sliderLine;
        // The cast makes the division float, so progress 2500 of 10000 on a 1000-pixel-wide view
        // gives 250 rather than 0. Half the line's width is then taken off so the line is centred
        // on that edge.
        line.setTranslationX(getWidth() * (float) progress / this.binding.seekbar.getMax() - line.getWidth() / 2.0f);
    }

    @Override
    public final void onUpdate(ZoomEngine engine, Matrix matrix) {
        updateImageMatrix(engine);
        updateSliderPosition(engine);
    }

    @Override
    public final void onIdle(ZoomEngine engine) {
        updateImageMatrix(engine);
    }
}
