/*
 * Turns a full-strength matrix and a strength into a drawable matrix by blending all twenty
 * entries linearly.
 */
package ixvelio.app.remove.screen.photoeditor.filter;

import android.graphics.ColorMatrix;

/**
 * A colour filter with a strength. filter is what the photo is drawn with: the identity blended
 * towards the full-strength matrix by value (0 no change, 1 full; negative values go the other
 * way).
 */
public final class FilterItem {
    public final String name;
    public final ColorMatrix fullStrength;
    /**
     * This is a single instance that setValue overwrites in place, so any holder of this reference
     * sees the new values.
     */
    public final ColorMatrix filter = new ColorMatrix();
    public float value;

    public FilterItem(String name, ColorMatrix fullStrength, float value) {
        this.name = name;
        this.fullStrength = fullStrength;
        setValue(value);
    }

    public final void setValue(float value) {
        this.value = value;
        float[] identity = new ColorMatrix().getArray();
        float[] full = this.fullStrength.getArray();
        float[] blended = new float[identity.length];
        for (int i = 0; i < identity.length; i++) {
            // Per entry: identity + (full - identity) x value. For example, a full diagonal entry
            // of 1.5 at value 0.5 gives 1 + 0.5 x 0.5 = 1.25; values above 1 extrapolate.
            blended[i] = identity[i] + (full[i] - identity[i]) * value;
        }
        this.filter.set(blended);
    }
}
