/*
 * Adds nothing to Material's Slider; it only gives layouts the app's own slider type.
 */
package ixvelio.app.remove.customview.slider;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.slider.Slider;

/**
 * The app's slider; the adjustment menu's value slider is one.
 */
public final class SnapSlider extends Slider {
    public SnapSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
