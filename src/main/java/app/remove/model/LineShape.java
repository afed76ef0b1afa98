/*
 * A brush shape for a straight segment between two points, compared and hashed by value.
 */
package app.remove.model;

import helpers.ModelHelpers;

public final class LineShape extends BrushShape {
    public final float startX;
    public final float startY;
    public final float endX;
    public final float endY;

    public LineShape(float startX, float startY, float endX, float endY) {
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
    }

    public final boolean equals(Object other) {
        boolean equal = false;
        LineShape line;
        if (this == other) {
            return true;
        }
        if (!(other instanceof LineShape)) {
            return false;
        }
        line = (LineShape) other;
        // Each coordinate is compared with Float.compare, so NaN matches NaN and 0.0f differs from
        // -0.0f. The first mismatch returns false.
        if (!(Float.compare(this.startX, line.startX) == 0)) {
            return equal;
        }
        if (!(Float.compare(this.startY, line.startY) == 0)) {
            return equal;
        }
        if (!(Float.compare(this.endX, line.endX) == 0)) {
            return equal;
        }
        if (Float.compare(this.endY, line.endY) == 0) {
            equal = true;
        }
        return equal;
    }

    public final int hashCode() {
        // Folds the coordinates in the order startX, startY, endX, endY, matching equals so that
        // equal lines hash alike.
        return Float.hashCode(this.endY) + ModelHelpers.combineHash(this.endX, ModelHelpers.combineHash(this.startY, Float.hashCode(this.startX) * 31, 31), 31);
    }

    /**
     * The printed name is Line, not LineShape.
     */
    public final String toString() {
        return "Line(startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ")";
    }
}
