package a7;

import com.otaliastudios.zoom.ZoomEngine;

import ixvelio.app.remove.customview.BeforeAfterImageSlider;

/**
 * Posted 200 ms after the before/after slider's first load: syncs the clipped image and the slider
 * with the zoom once the zoom layout has settled. Kind 12 is the only one used.
 */
public final class k_2 implements Runnable {
    public final BeforeAfterImageSlider slider;

    public k_2(BeforeAfterImageSlider slider, int kind) {
        this.slider = slider;
    }

    @Override
    public void run() {
        ZoomEngine engine = this.slider.binding.zoomLayout.getEngine();
        this.slider.updateImageMatrix(engine);
        this.slider.updateSliderPosition(engine);
    }
}
