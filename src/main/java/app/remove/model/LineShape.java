package app.remove.model;

import helpers.ModelHelpers;

/**
 * Straight segment of a stroke from (startX, startY) to (endX, endY).
 */
public final class LineShape extends BrushShape {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public LineShape(float f, float f2, float f3, float f4) {
        this.startX = f;
        this.startY = f2;
        this.endX = f3;
        this.endY = f4;
    }

    /**
     * Compares fields with Float.compare, so NaN coordinates match each other and 0.0 differs from
     * -0.0. hashCode uses the same four fields.
     */
    public final boolean equals(Object obj) {
        boolean z = false;
        LineShape extract;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LineShape)) {
            return false;
        }
        extract = (LineShape) obj;
        if (!(Float.compare(this.startX, extract.startX) == 0)) {
            return z;
        }
        if (!(Float.compare(this.startY, extract.startY) == 0)) {
            return z;
        }
        if (!(Float.compare(this.endX, extract.endX) == 0)) {
            return z;
        }
        if (Float.compare(this.endY, extract.endY) == 0) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        return Float.hashCode(this.endY) + ModelHelpers.combineHash(this.endX, ModelHelpers.combineHash(this.startY, Float.hashCode(this.startX) * 31, 31), 31);
    }

    public final String toString() {
        return "Line(startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ")";
    }
}
