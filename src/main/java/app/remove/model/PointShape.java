package app.remove.model;

import helpers.ModelHelpers;

/**
 * Circular dab of a stroke, centred at (startX, startY) with the given radius.
 */
public final class PointShape extends BrushShape {
    public final float startX;
    public final float startY;
    public final float radius;

    public PointShape(float f, float f2, float f3) {
        this.startX = f;
        this.startY = f2;
        this.radius = f3;
    }

    /**
     * Uses field-wise Float.compare, so NaN matches NaN and 0.0 differs from -0.0. hashCode uses
     * the same three fields.
     */
    public final boolean equals(Object obj) {
        boolean z = false;
        PointShape extract;
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PointShape)) {
            return false;
        }
        extract = (PointShape) obj;
        if (!(Float.compare(this.startX, extract.startX) == 0)) {
            return z;
        }
        if (!(Float.compare(this.startY, extract.startY) == 0)) {
            return z;
        }
        if (Float.compare(this.radius, extract.radius) == 0) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        return Float.hashCode(this.radius) + ModelHelpers.combineHash(this.startY, Float.hashCode(this.startX) * 31, 31);
    }

    public final String toString() {
        return "Point(startX=" + this.startX + ", startY=" + this.startY + ", radius=" + this.radius + ")";
    }
}
