/*
 * A brush shape for a single point with a radius, compared and hashed by value.
 */
package app.remove.model;

import helpers.ModelHelpers;

public final class PointShape extends BrushShape {
    public final float startX;
    public final float startY;
    public final float radius;

    public PointShape(float startX, float startY, float radius) {
        this.startX = startX;
        this.startY = startY;
        this.radius = radius;
    }

    public final boolean equals(Object other) {
        boolean equal = false;
        PointShape point;
        if (this == other) {
            return true;
        }
        if (!(other instanceof PointShape)) {
            return false;
        }
        point = (PointShape) other;
        // Float.compare is used for each field, so a radius of 0.0f and one of -0.0f make the
        // points unequal.
        if (!(Float.compare(this.startX, point.startX) == 0)) {
            return equal;
        }
        if (!(Float.compare(this.startY, point.startY) == 0)) {
            return equal;
        }
        if (Float.compare(this.radius, point.radius) == 0) {
            equal = true;
        }
        return equal;
    }

    public final int hashCode() {
        // Hashes startX, startY and radius in the order equals checks them.
        return Float.hashCode(this.radius) + ModelHelpers.combineHash(this.startY, Float.hashCode(this.startX) * 31, 31);
    }

    /**
     * Printed under the name Point.
     */
    public final String toString() {
        return "Point(startX=" + this.startX + ", startY=" + this.startY + ", radius=" + this.radius + ")";
    }
}
