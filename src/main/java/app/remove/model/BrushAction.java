package app.remove.model;

import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import helpers.ModelHelpers;

/**
 * One brush stroke made of its type, shapes, size, path and sampled points. equals and hashCode
 * both cover all five fields.
 */
public final class BrushAction {
    public final BrushType brushType;
    public final List brushShapes;
    public final float brushSize;
    public final Path path;
    public final List pathPoints;

    /**
     * brushType, path and pathPoints are null-checked here, but the shapes list is not;
     * copy$default does require non-null shapes.
     */
    public BrushAction(BrushType brushType, List list, float f, Path path, List list2) {
        Intrinsics.checkNotNullParameter(brushType, "brushType");
        Intrinsics.checkNotNullParameter(path, "path");
        Intrinsics.checkNotNullParameter(list2, "pathPoints");
        this.brushType = brushType;
        this.brushShapes = list;
        this.brushSize = f;
        this.path = path;
        this.pathPoints = list2;
    }

    /**
     * Bits of i choose which fields are taken from brush instead of the arguments: 2 shapes, 4
     * size, 8 path, 16 points, and bit 1 keeps the type. For example, i = 7 keeps the type, shapes
     * and size and uses the given path and points.
     */
    public static BrushAction copy(BrushAction brush, List list, float f, Path path, List list2, int i) {
        BrushType brushType = brush.brushType;
        if ((i & 1) == 0) {
            brushType = null;
        }
        BrushType brushType2 = brushType;
        List list3 = list;
        if ((i & 2) != 0) {
            list3 = brush.brushShapes;
        }
        if ((i & 4) != 0) {
            f = brush.brushSize;
        }
        float f2 = f;
        if ((i & 8) != 0) {
            path = brush.path;
        }
        Path path2 = path;
        List list4 = list2;
        if ((i & 16) != 0) {
            list4 = brush.pathPoints;
        }
        Intrinsics.checkNotNullParameter(brushType2, "brushType");
        Intrinsics.checkNotNullParameter(list3, "brushShapes");
        Intrinsics.checkNotNullParameter(path2, "path");
        Intrinsics.checkNotNullParameter(list4, "pathPoints");
        return new BrushAction(brushType2, list3, f2, path2, list4);
    }

    public final boolean equals(Object other) {
        boolean z = true;
        if (this == other) {
            return true;
        }
        BrushAction other2;
        if (!(other instanceof BrushAction)) {
            z = false;
            return z;
        }
        other2 = (BrushAction) other;
        if (this.brushType != other2.brushType) {
            return false;
        }
        if (!Intrinsics.areEqual(this.brushShapes, other2.brushShapes)) {
            return false;
        }
        // Float.compare makes NaN equal to NaN and 0.0f different from -0.0f.
        if (Float.compare(this.brushSize, other2.brushSize) != 0) {
            return false;
        }
        if (!Intrinsics.areEqual(this.path, other2.path)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pathPoints, other2.pathPoints)) {
            return false;
        }
        return z;
    }

    public final int hashCode() {
        // Folds the five fields with factor 31 in the same order equals checks them.
        return this.pathPoints.hashCode() + ((this.path.hashCode() + ModelHelpers.combineHash(this.brushSize, ModelHelpers.combineHash(this.brushShapes, this.brushType.hashCode() * 31, 31), 31)) * 31);
    }

    public final String toString() {
        return "BrushAction(brushType=" + this.brushType + ", brushShapes=" + this.brushShapes + ", brushSize=" + this.brushSize + ", path=" + this.path + ", pathPoints=" + this.pathPoints + ")";
    }
}
