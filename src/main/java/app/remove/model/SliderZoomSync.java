/*
 * Runs once from the slider's view queue to line up the clipped image and the divider with the
 * zoom engine.
 */
package app.remove.model;

import com.otaliastudios.zoom.ZoomEngine;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/**
 * Posted 200 ms after the before/after slider's first load: syncs the clipped image and the slider
 * with the zoom once the zoom layout has settled.
 */
public final class SliderZoomSync implements Runnable {
    public final BeforeAfterImageSlider slider;

    public SliderZoomSync(BeforeAfterImageSlider slider) {
        this.slider = slider;
    }

    @Override
    public void run() {
        // Both updates read the engine when the runnable runs, after the zoom layout has settled,
        // not when it was posted.
        ZoomEngine engine = this.slider.binding.zoomLayout.getEngine();
        this.slider.updateImageMatrix(engine);
        this.slider.updateSliderPosition(engine);
    }
}
