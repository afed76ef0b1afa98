/*
 * Holds one brush stroke as an immutable value: its type, shapes, size, an android Path and the
 * list of points. copy builds a changed stroke from an existing one under a bit mask. equals,
 * hashCode and toString compare, hash and print all five fields in one fixed order, so two strokes
 * are equal only when every field matches.
 */
package app.remove.model;

import android.graphics.Path;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import helpers.ModelHelpers;

public final class BrushAction {
    public final BrushType brushType;
    public final List brushShapes;
    public final float brushSize;
    public final Path path;
    public final List pathPoints;

    /**
     * Type, path and points are checked for null here, but brushShapes is not, so a stroke built
     * directly may carry null shapes.
     */
    public BrushAction(BrushType brushType, List brushShapes, float brushSize, Path path, List pathPoints) {
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pathPoints, "pathPoints");
        this.brushType = brushType;
        this.brushShapes = brushShapes;
        this.brushSize = brushSize;
        this.path = path;
        this.pathPoints = pathPoints;
    }

    /**
     * Bits of mask choose which fields are taken from brush instead of the arguments: 2 shapes, 4
     * size, 8 path, 16 points, and bit 1 keeps the type. For example, mask = 7 keeps the type, shapes
     * and size and uses the given path and points.
     */
    public static BrushAction copy(BrushAction brush, List brushShapes, float brushSize, Path path, List pathPoints, int mask) {
        BrushType brushType = brush.brushType;
        if ((mask & 1) == 0) {
            brushType = null;
        }
        if ((mask & 2) != 0) {
            brushShapes = brush.brushShapes;
        }
        if ((mask & 4) != 0) {
            brushSize = brush.brushSize;
        }
        if ((mask & 8) != 0) {
            path = brush.path;
        }
        if ((mask & 16) != 0) {
            pathPoints = brush.pathPoints;
        }
        // The null checks run after merging, so a null argument passes when its mask bit takes
        // that field from brush instead.
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(brushShapes, "brushShapes");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(pathPoints, "pathPoints");
        return new BrushAction(brushType, brushShapes, brushSize, path, pathPoints);
    }

    public final boolean equals(Object other) {
        boolean equal = true;
        if (this == other) {
            return true;
        }
        BrushAction brush;
        if (!(other instanceof BrushAction)) {
            equal = false;
            return equal;
        }
        brush = (BrushAction) other;
        // Types are compared by reference. The lists and the path go through Intrinsics.areEqual,
        // which also treats two nulls as equal.
        if (this.brushType != brush.brushType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brushShapes, brush.brushShapes)) {
            return false;
        }
        // Float.compare counts NaN as equal to NaN and 0.0f as different from -0.0f, unlike ==.
        if (Float.compare(this.brushSize, brush.brushSize) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, brush.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pathPoints, brush.pathPoints)) {
            return false;
        }
        return equal;
    }

    public final int hashCode() {
        // Folds the fields in the same order equals checks them, starting from the type's hash
        // times 31, so equal strokes get equal hashes.
        return this.pathPoints.hashCode() + ((this.path.hashCode() + ModelHelpers.combineHash(this.brushSize, ModelHelpers.combineHash(this.brushShapes, this.brushType.hashCode() * 31, 31), 31)) * 31);
    }

    public final String toString() {
        return "BrushAction(brushType=" + this.brushType + ", brushShapes=" + this.brushShapes + ", brushSize=" + this.brushSize + ", path=" + this.path + ", pathPoints=" + this.pathPoints + ")";
    }
}
