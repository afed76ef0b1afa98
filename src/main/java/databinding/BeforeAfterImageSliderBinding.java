/*
 * Stores the slider's views exactly as the constructor gets them: the zoom layout, both images,
 * the slider line, the seek bar and the group. groupSlider is a ConstraintLayout Group, so its
 * visibility applies to every view it references at once.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import ixvelio.app.remove.customview.SnapZoomLayout;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

/**
 * Views of the before/after slider (layout before_after_image_slider), looked up by
 * BeforeAfterImageSlider.
 */
public final class BeforeAfterImageSliderBinding {
    public final ConstraintLayout root;
    public final SnapZoomLayout zoomLayout;
    public final ImageView imgBefore;
    public final ImageView imgAfter;
    public final View sliderLine;
    public final UnSeekableSeekBar seekbar;
    public final Group groupSlider;

    public BeforeAfterImageSliderBinding(ConstraintLayout root, SnapZoomLayout zoomLayout, ImageView imgBefore, ImageView imgAfter, View sliderLine, UnSeekableSeekBar seekbar, Group groupSlider) {
        this.root = root;
        this.zoomLayout = zoomLayout;
        this.imgBefore = imgBefore;
        this.imgAfter = imgAfter;
        this.sliderLine = sliderLine;
        this.seekbar = seekbar;
        this.groupSlider = groupSlider;
    }
}
