/*
 * Hosts a zoomable photo-editing pad: a ZoomLayout that inflates a frame holding the working image
 * (imgMain), the first image shown (imgOriginal) and a SnapDrawingView overlay, and steers touches
 * into that overlay. handleTouch undoes zoom and pan to turn screen touches into pad-content
 * coordinates. It then adds stroke points with the MANUAL tool, or toggles detected-object masks
 * on taps in AUTO selection mode. When imgMain's drawn rect changes, onImageLayoutChanged rebuilds
 * the bitmap-to-screen matrix and rescales object boxes and both the undo and redo stroke
 * histories. The setters pass tool, brush, mask and image state to the overlay through binding,
 * which the constructor fills before any of them can run.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import kotlin.NoWhenBranchMatchedException;

import databinding.PadBinding;

import app.remove.model.AutoAiTab;
import app.remove.model.BrushAction;
import app.remove.model.BrushShape;
import app.remove.model.BrushType;
import app.remove.model.DrawingViewJob;
import app.remove.model.HideRunnable;
import app.remove.model.LineShape;
import drawing.MiniMapLayoutListener;
import drawing.PadCallback;
import app.remove.model.PointShape;
import app.remove.model.SelectionMode;
import drawing.TouchMode;

import kotlin.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import com.otaliastudios.zoom.ZoomLayout;
import com.otaliastudios.zoom.ZoomEngine;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewTreeLifecycleOwner;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import kotlin.jvm.internal.Intrinsics;

import app.remove.utils.SharedUtils;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import androidx.core.view.ViewCompat;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class IxveLioPadView extends ZoomLayout
{
    /**
     * Passed as defStyleAttr to the superclass constructor; 0 means no theme attribute supplies
     * default styling.
     */
    public static final int DEFAULT_STYLE_ATTR = 0;

    /**
     * Screen coordinates of the last ACTION_DOWN, before zoom and pan are undone. setMode resets
     * both to 0, so after a second finger goes down, distances are measured from the origin until
     * the next ACTION_DOWN.
     */
    public float downX;
    public float downY;
    /**
     * Set when a second finger lifts, so the ACTION_UP that ends a two-finger gesture adds no
     * stroke point with the MANUAL tool. Every ACTION_UP clears it.
     */
    public boolean skipNextMove;
    /**
     * Becomes true on the first MANUAL move inside the 20 px square, or after any point is added
     * on move. Once true, every later move adds a point even near the start. Each MANUAL ACTION_UP
     * that adds a point resets it to false.
     */
    public boolean dragged;
    public Function2 toggleMaskSelect;
    public Function0 onBrushChange;
    public MiniMapImageView miniMapView;
    /**
     * Used only to prefix the exception text that onMeasure throws for unspecified dimensions.
     */
    public final String TAG;
    /**
     * TOUCH after a single-finger down, DRAG while a second finger is down, and NONE after that
     * finger lifts. Only TOUCH lets moves add stroke points.
     */
    public TouchMode mode;
    /**
     * Starts as MANUAL, matching the one-finger scroll and fling settings the constructor turns
     * off. setTool keeps this field and the overlay's selectionMode equal.
     */
    public SelectionMode currentTool;
    /**
     * True until the first setImageBitmap call, which alone copies the bitmap into imgOriginal.
     */
    public boolean firstImage;
    /**
     * Raw brush size in screen pixels; setBrushSize derives the overlay's zoom-adjusted size from
     * it, and the mini map gets half of it.
     */
    public float brushSize;
    /**
     * Assigned in the constructor. Each access checks it and throws an uninitialized-property
     * exception if it is still null.
     */
    public PadBinding binding;
    /** Set by the screen while a removal of the drawn area runs. */
    public boolean isProcessing;
    /**
     * One shared instance, so the repeated registrations in onSizeChanged always pass the same
     * listener object.
     */
    public final ImageLayoutListener imageLayoutListener = new ImageLayoutListener(this);

    /**
     * Handles one touch event for the pad. ACTION_DOWN records the start point and ACTION_UP
     * finishes a tap or stroke. ACTION_MOVE may add a stroke point, and a second finger going down
     * or up switches the mode. Coordinates given to the overlay are pad-content coordinates, not
     * screen coordinates.
     */
    public static void handleTouch(final IxveLioPadView ixveLioPadView, final MotionEvent motionEvent) {
        boolean flag = true;
        Intrinsics.checkNotNullParameter(ixveLioPadView, "this$0");
        // Masking with ACTION_MASK drops the pointer index, so a second finger's down and up arrive
        // as ACTION_POINTER_DOWN and ACTION_POINTER_UP instead of ACTION_DOWN and ACTION_UP.
        final int action = motionEvent.getAction() & MotionEvent.ACTION_MASK;
        // setMode zeroes downX and downY, so the real coordinates must be stored after it.
        if (action == MotionEvent.ACTION_DOWN) {
            ixveLioPadView.setMode(TouchMode.TOUCH);
            ixveLioPadView.downX = motionEvent.getX();
            ixveLioPadView.downY = motionEvent.getY();
            return;
        }
        if (action == MotionEvent.ACTION_UP) {
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            // Undoes zoom and pan: content = (screen - zoom * pan) / zoom. For example, x = 300 at
            // zoom 2 with panX = -100 gives (300 + 200) / 2 = 250.
            final float touchX = (x - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanX()) / ixveLioPadView.getRealZoom();
            final float touchY = (y - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanY()) / ixveLioPadView.getRealZoom();
            // With any tool but MANUAL, an up that moved at most 200 px on both axes from the down
            // point counts as a tap. For example, down at (100, 100) and up at (250, 120) moved
            // 150 and 20, which is a tap; up at (350, 100) moved 250, which is not.
            if (ixveLioPadView.currentTool != SelectionMode.MANUAL) {
                final float downX = ixveLioPadView.downX;
                final float downY = ixveLioPadView.downY;
                final float movedX = Math.abs(downX - x);
                final float movedY = Math.abs(downY - y);
                if (!(movedX > 200.0f) && !(movedY > 200.0f)) {
                    flag = false;
                }
                if (!flag) {
                    final PadBinding binding = ixveLioPadView.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final SnapDrawingView vIxveLio = binding.vIxveLio;
                    // Only AUTO selection mode hit-tests the detected objects. Taps in other
                    // non-MANUAL modes fall through to performClick alone.
                    if (vIxveLio.selectionMode == SelectionMode.AUTO) {
                        // Toggle the first visible detected object under the tap
                        for (final Map.Entry<DetectObjectModel, RectF> entry : vIxveLio.detectedObjects.entrySet()) {
                            final DetectObjectModel detectObjectModel = entry.getKey();
                            final RectF box = entry.getValue();
                            // Boxes live in the same pad-content coordinates as touchX and touchY
                            // because onImageLayoutChanged and setDetectedObjects map them through
                            // the overlay's matrix. Objects whose mask id is hidden can't be hit.
                            if (!vIxveLio.hiddenMaskIds.contains(detectObjectModel.getRequiredMaskId()) && box.contains(touchX, touchY)) {
                                final ArrayList<String> maskSelectedIds = vIxveLio.maskSelectedIds;
                                // A hit flips selection: a selected id is removed and reported
                                // with FALSE, an unselected one is added and reported with TRUE.
                                // The callback is skipped while none is set.
                                if (maskSelectedIds.contains(detectObjectModel.getRequiredMaskId())) {
                                    maskSelectedIds.remove(detectObjectModel.getRequiredMaskId());
                                    final Function2 toggleMaskSelect = vIxveLio.toggleMaskSelect;
                                    if (toggleMaskSelect != null) {
                                        toggleMaskSelect.invoke(detectObjectModel.getRequiredMaskId(), Boolean.FALSE);
                                    }
                                }
                                else {
                                    maskSelectedIds.add(detectObjectModel.getRequiredMaskId());
                                    final Function2 toggleMaskSelect = vIxveLio.toggleMaskSelect;
                                    if (toggleMaskSelect != null) {
                                        toggleMaskSelect.invoke(detectObjectModel.getRequiredMaskId(), Boolean.TRUE);
                                    }
                                }
                                vIxveLio.invalidate();
                                // Only one object toggles per tap. When boxes overlap, the winner
                                // follows HashMap iteration order, not size or drawing order.
                                break;
                            }
                        }
                    }
                    // Runs for every non-MANUAL tap, whether or not an object was hit.
                    ixveLioPadView.performClick();
                }
            }
            // The MANUAL up adds the release point as the last point of the stroke, except when
            // the gesture ended by lifting a second finger.
            if (ixveLioPadView.currentTool == SelectionMode.MANUAL && !ixveLioPadView.skipNextMove) {
                ixveLioPadView.dragged = false;
                final PadBinding binding = ixveLioPadView.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                binding.vIxveLio.addPoint(touchX, touchY);
            }
            final PadBinding binding = ixveLioPadView.binding;
            if (binding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SnapDrawingView viewIxveLio = binding.vIxveLio;
            // The overlay's current stroke and last point are cleared on every up, whatever the
            // tool.
            viewIxveLio.currentStroke = null;
            viewIxveLio.lastPoint.set(0.0f, 0.0f);
            final BrushType brushType = viewIxveLio.brushType;
            // This runs on every up while the brush type is a lasso, whatever the tool. Adding a
            // copy of the first point to pathPoints and a lineTo on the path closes the outline,
            // so rebuilding the path later from pathPoints also comes out closed.
            if (brushType == BrushType.LASSO_PLUS || brushType == BrushType.LASSO_MINUS) {
                // Close the lasso path back to its first point
                final BrushAction brushAction = CollectionsKt.lastOrNull(viewIxveLio.undoStack);
                if (brushAction != null) {
                    final List<PointF> pathPoints = brushAction.pathPoints;
                    final PointF firstPoint = CollectionsKt.firstOrNull(pathPoints);
                    if (firstPoint != null) {
                        pathPoints.add(firstPoint);
                        brushAction.path.lineTo(firstPoint.x, firstPoint.y);
                    }
                }
                viewIxveLio.invalidate();
                // One analytics event is logged per up, chosen only by brush type, even when
                // nothing was drawn.
                final Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(ixveLioPadView.getContext()).logEvent("REMOVE_OBJECT_MANUAL_LASSO_DRAW", bundle);
            }
            else {
                final Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(ixveLioPadView.getContext()).logEvent("REMOVE_OBJECT_MANUAL_BRUSH_DRAW", bundle);
            }
            // Reset here so a two-finger gesture only suppresses the point of its own final up.
            ixveLioPadView.skipNextMove = false;
            final MiniMapImageView miniMapView = ixveLioPadView.miniMapView;
            if (miniMapView != null) {
                // The mini map is hidden as soon as the finger lifts.
                miniMapView.setVisibility(View.GONE);
            }
            ixveLioPadView.postDelayed(new HideRunnable(ixveLioPadView, 23), 300L);
            return;
        }
        // On a move in TOUCH mode with the MANUAL tool, a point is added once the finger is more
        // than 20 px from the down point on some axis, or the gesture is already dragged, so a
        // stroke that returns near its start keeps its points. Moves inside that square mark the
        // gesture as dragged. Other modes and tools add nothing on move.
        moveCheck: {
            if (action != MotionEvent.ACTION_MOVE) {
                // A second finger going down switches to DRAG, so later moves add no points. That
                // finger going up switches to NONE and sets skipNextMove. Any other action, such
                // as ACTION_CANCEL, changes nothing.
                if (action != MotionEvent.ACTION_POINTER_DOWN) {
                    if (action != MotionEvent.ACTION_POINTER_UP) {
                        return;
                    }
                    ixveLioPadView.setMode(TouchMode.NONE);
                    ixveLioPadView.skipNextMove = true;
                }
                else {
                    ixveLioPadView.setMode(TouchMode.DRAG);
                }
                return;
            }
            // Outside TOUCH mode or with a tool other than MANUAL, a move only returns, which
            // leaves panning and pinching to the zoom layout.
            if (ixveLioPadView.mode == TouchMode.TOUCH && ixveLioPadView.currentTool == SelectionMode.MANUAL) {
                final float movedX = Math.abs(motionEvent.getX() - ixveLioPadView.downX);
                final float movedY = Math.abs(motionEvent.getY() - ixveLioPadView.downY);
                if (movedX > 20.0f || movedY > 20.0f || ixveLioPadView.dragged) {
                    break moveCheck;
                }
                ixveLioPadView.dragged = true;
            }
            return;
        }
        // Same screen-to-content conversion as on ACTION_UP, applied to the move position.
        final float moveX = (motionEvent.getX() - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanX()) / ixveLioPadView.getRealZoom();
        final float moveY = (motionEvent.getY() - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanY()) / ixveLioPadView.getRealZoom();
        final PadBinding binding = ixveLioPadView.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.vIxveLio.addPoint(moveX, moveY);
        final MiniMapImageView miniMapView = ixveLioPadView.miniMapView;
        if (miniMapView != null) {
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            // The mini map gets raw screen coordinates and half the raw brush size, not the
            // zoom-adjusted overlay size. The last argument is true only when the brush type is
            // neither lasso type, because flag is still true here unless that test clears it.
            final float brushSize = ixveLioPadView.brushSize;
            final PadBinding brushBinding = ixveLioPadView.binding;
            if (brushBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final BrushType brushType = brushBinding.vIxveLio.brushType;
            if (brushType != BrushType.LASSO_PLUS && brushType != BrushType.LASSO_MINUS) {
                flag = false;
            }
            miniMapView.update(ixveLioPadView, x, y, brushSize / 2, !flag);
        }
        // Marks the gesture as dragged so every later move keeps adding points, even if the finger
        // returns inside the 20 px square.
        ixveLioPadView.dragged = true;
    }

    /**
     * Keeps the overlay aligned with imgMain after a layout pass. It stores the bitmap rect and
     * the on-screen image rect in the overlay and maps one onto the other. When the on-screen rect
     * changed, it also remaps detected-object boxes and rescales every stored stroke so that
     * drawings stay on the same image pixels.
     */
    public static final void onImageLayoutChanged(final IxveLioPadView ixveLioPadView) {
        final PadBinding binding = ixveLioPadView.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // With no drawable set yet there is no rect to align, so nothing changes.
        if (binding.imgMain.getDrawable() == null) {
            return;
        }
        final PadBinding drawingBinding = ixveLioPadView.binding;
        if (drawingBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final SnapDrawingView vIxveLio = drawingBinding.vIxveLio;
        final ImageView imgMain = drawingBinding.imgMain;
        final RectF bitmapRect = new RectF();
        // The drawable's bounds give the bitmap rect in drawable coordinates, which is the space
        // detected-object boxes are given in.
        bitmapRect.set(imgMain.getDrawable().getBounds());
        final PadBinding imageBinding = ixveLioPadView.binding;
        if (imageBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final RectF displayRect = getImageRect(imageBinding.imgMain);
        // Read before it is overwritten below, because the stroke rescaling needs the old and the
        // new rect.
        final RectF previousDisplayRect = vIxveLio.imageBounds;
        vIxveLio.drawBounds = bitmapRect;
        vIxveLio.imageBounds = displayRect;
        final Matrix bitmapMatrix = vIxveLio.matrix;
        // CENTER keeps the aspect ratio. Because displayRect is already where imgMain draws the
        // bitmap, the result is the scale and translation from bitmap pixels to pad-content
        // coordinates.
        bitmapMatrix.setRectToRect(bitmapRect, displayRect, Matrix.ScaleToFit.CENTER);
        // Boxes and strokes are remapped only when the on-screen rect actually changed; a layout
        // pass that leaves it equal just updates the matrix and logs.
        if (!Intrinsics.areEqual(previousDisplayRect, displayRect)) {
            vIxveLio.ensureDrawingBitmap();
            // Map the detected object boxes into the new display area
            final HashMap<DetectObjectModel, RectF> detectedObjects = vIxveLio.detectedObjects;
            final Set<DetectObjectModel> models = detectedObjects.keySet();
            for (final DetectObjectModel model : models) {
                // The model's box array is read as left, top, right, bottom in bitmap pixels, then
                // mapped to screen space by the new matrix.
                final RectF box = new RectF(model.getBox()[0], model.getBox()[1], model.getBox()[2], model.getBox()[3]);
                bitmapMatrix.mapRect(box);
                // Replacing the value of a key already in the map is not a structural change, so
                // this put doesn't break the ongoing keySet iteration.
                detectedObjects.put(model, box);
                final Map maskBoxes = vIxveLio.maskBoundsById;
                final String requiredMaskId = model.getRequiredMaskId();
                final String mask = model.getMask();
                // The mask-id index is refreshed with the same mapped box, so both maps describe
                // the object with one rect.
                maskBoxes.put(requiredMaskId, new Pair(mask, box));
            }
            // Rescale the stored strokes of both history stacks to the new display size
            final float scaleX = displayRect.width() / previousDisplayRect.width();
            final float scaleY = displayRect.height() / previousDisplayRect.height();
            final float width = displayRect.width();
            final float area = displayRect.height() * width;
            final float previousWidth = previousDisplayRect.width();
            // Radii and brush widths use the square root of the area ratio. For example, 1000x500
            // resized to 800x500 gives scaleX 0.8, scaleY 1 and scale sqrt(0.8) ≈ 0.894; a uniform
            // halving gives 0.5 on all three.
            final float scale = (float)Math.sqrt(area / (previousDisplayRect.height() * previousWidth));
            // Popping into a temporary stack reverses the order; pushing back afterwards restores
            // the original order, so undo still removes the newest action first.
            final Stack<BrushAction> scaledUndo = new Stack<>();
            final Stack<BrushAction> undoStack = vIxveLio.undoStack;
            while (!undoStack.isEmpty()) {
                final BrushAction brushAction = undoStack.pop();
                final BrushType brushType = brushAction.brushType;
                // Lasso actions are stored as point lists. Their points are scaled on each axis
                // and the path is rebuilt from them, so the path and points stay in step.
                if (brushType == BrushType.LASSO_PLUS || brushType == BrushType.LASSO_MINUS) {
                    final List<PointF> points = brushAction.pathPoints;
                    final ArrayList<PointF> scaledPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                    for (final PointF point : points) {
                        scaledPoints.add(new PointF(point.x * scaleX, point.y * scaleY));
                    }
                    final Path path = new Path();
                    int index = 0;
                    for (final PointF point : scaledPoints) {
                        final int nextIndex = index + 1;
                        // Guards against the int index wrapping past Integer.MAX_VALUE while
                        // counting points.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        // The first point starts the path and each later point adds a straight
                        // segment. The repeated first point of a closed lasso becomes its closing
                        // segment.
                        if (index == 0) {
                            path.moveTo(point.x, point.y);
                        }
                        else {
                            path.lineTo(point.x, point.y);
                        }
                        index = nextIndex;
                    }
                    // Pushes a copy of the action built from the rebuilt path and the scaled point
                    // list.
                    scaledUndo.push(BrushAction.copy(brushAction, null, 0.0f, path, CollectionsKt.toMutableList(scaledPoints), 7));
                    continue;
                }
                // Brush actions are stored as shapes: line ends are scaled on each axis and point
                // radii by the area-based factor.
                final List<BrushShape> shapes = brushAction.brushShapes;
                final ArrayList<BrushShape> scaledShapes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shapes, 10));
                for (final BrushShape shape : shapes) {
                    BrushShape scaledShape;
                    if (shape instanceof LineShape) {
                        final LineShape line = (LineShape)shape;
                        scaledShape = new LineShape(line.startX * scaleX, line.startY * scaleY, line.endX * scaleX, line.endY * scaleY);
                    }
                    else {
                        if (!(shape instanceof PointShape)) {
                            // Only LineShape and PointShape are handled; any other BrushShape
                            // subtype throws here.
                            throw new NoWhenBranchMatchedException();
                        }
                        final PointShape pointShape = (PointShape)shape;
                        scaledShape = new PointShape(pointShape.startX * scaleX, pointShape.startY * scaleY, pointShape.radius * scale);
                    }
                    scaledShapes.add(scaledShape);
                }
                // The action's stroke width is scaled by the same area-based factor as the point
                // radii, so line widths and dots keep their proportion.
                scaledUndo.push(BrushAction.copy(brushAction, CollectionsKt.toMutableList(scaledShapes), brushAction.brushSize * scale, null, null, 25));
            }
            while (!scaledUndo.isEmpty()) {
                undoStack.push(scaledUndo.pop());
            }
            // The redo stack gets the same rescaling, so actions redone after a resize line up
            // with the image.
            final Stack<BrushAction> scaledRedo = new Stack<>();
            final Stack<BrushAction> redoStack = vIxveLio.redoStack;
            while (!redoStack.isEmpty()) {
                final BrushAction brushAction = redoStack.pop();
                final BrushType brushType = brushAction.brushType;
                if (brushType == BrushType.LASSO_PLUS || brushType == BrushType.LASSO_MINUS) {
                    final List<PointF> points = brushAction.pathPoints;
                    final ArrayList<PointF> scaledPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                    for (final PointF point : points) {
                        scaledPoints.add(new PointF(point.x * scaleX, point.y * scaleY));
                    }
                    final Path path = new Path();
                    int index = 0;
                    for (final PointF point : scaledPoints) {
                        final int nextIndex = index + 1;
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        if (index == 0) {
                            path.moveTo(point.x, point.y);
                        }
                        else {
                            path.lineTo(point.x, point.y);
                        }
                        index = nextIndex;
                    }
                    scaledRedo.push(BrushAction.copy(brushAction, null, 0.0f, path, CollectionsKt.toMutableList(scaledPoints), 7));
                    continue;
                }
                final List<BrushShape> shapes = brushAction.brushShapes;
                final ArrayList<BrushShape> scaledShapes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(shapes, 10));
                for (final BrushShape shape : shapes) {
                    BrushShape scaledShape;
                    if (shape instanceof LineShape) {
                        final LineShape line = (LineShape)shape;
                        scaledShape = new LineShape(line.startX * scaleX, line.startY * scaleY, line.endX * scaleX, line.endY * scaleY);
                    }
                    else {
                        if (!(shape instanceof PointShape)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        final PointShape pointShape = (PointShape)shape;
                        scaledShape = new PointShape(pointShape.startX * scaleX, pointShape.startY * scaleY, pointShape.radius * scale);
                    }
                    scaledShapes.add(scaledShape);
                }
                scaledRedo.push(BrushAction.copy(brushAction, CollectionsKt.toMutableList(scaledShapes), brushAction.brushSize * scale, null, null, 25));
            }
            while (!scaledRedo.isEmpty()) {
                redoStack.push(scaledRedo.pop());
            }
            // A single redraw after both stacks are rebuilt.
            vIxveLio.invalidate();
        }
        // Logged on every call, whether or not anything was rescaled.
        final String message = "setSnapImagePosition " + bitmapRect + " " + displayRect;
        Timber.tag(vIxveLio.logTag);
        Timber.d(message);
    }

    /**
     * Changing mode also zeroes the down point, so each mode change starts distance checks from
     * the origin.
     */
    private final void setMode(final TouchMode mode) {
        this.mode = mode;
        this.downX = 0.0f;
        this.downY = 0.0f;
    }

    /**
     * Drops every stroke in both histories, so neither undo nor redo can bring one back. Detected
     * objects and mask selection stay as they are.
     */
    public final void clearStrokes() {
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = binding.vIxveLio;
            viewIxveLio.undoStack.clear();
            viewIxveLio.redoStack.clear();
            viewIxveLio.invalidate();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * With no strokes on the undo stack the callback gets null right away on the calling thread.
     * Otherwise a DrawingViewJob with the callback is launched in the lifecycle scope of the
     * overlay's view-tree owner.
     */
    public final void applyPendingStrokes(final Function1 bitmapCallback) {
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = binding.vIxveLio;
            viewIxveLio.getClass();
            if (viewIxveLio.undoStack.isEmpty()) {
                bitmapCallback.invoke(null);
            }
            else {
                // ViewTreeLifecycleOwner.get looks up the owner through the overlay's view tree,
                // so this needs the pad to be attached under a lifecycle owner.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(ViewTreeLifecycleOwner.get(viewIxveLio)), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new DrawingViewJob(viewIxveLio, bitmapCallback));
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final SelectionMode getCurrentTool() {
        return this.currentTool;
    }

    public final Function0 getOnBrushChange() {
        return this.onBrushChange;
    }

    /**
     * Returns the overlay's list of selected mask ids as its getter provides it.
     */
    public final List<String> getSelectedIds() {
        final PadBinding binding = this.binding;
        if (binding != null) {
            return binding.vIxveLio.getMaskSelectedIds();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Keeps the detected objects whose mask id is selected, then collects their non-null types.
     * The order follows HashMap iteration, not selection order, and two selected objects of one
     * type give that type twice.
     */
    public final List<String> getSelectedObjectTypes() {
        final PadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final SnapDrawingView vIxveLio = binding.vIxveLio;
        final Set keys = vIxveLio.detectedObjects.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        final ArrayList<DetectObjectModel> selectedObjects = new ArrayList<DetectObjectModel>();
        for (final Object key : keys) {
            if (vIxveLio.maskSelectedIds.contains(((DetectObjectModel)key).getRequiredMaskId())) {
                selectedObjects.add((DetectObjectModel)key);
            }
        }
        final ArrayList<String> types = new ArrayList<String>();
        for (final DetectObjectModel detectObjectModel : selectedObjects) {
            final String type = detectObjectModel.getType();
            if (type != null) {
                types.add(type);
            }
        }
        return types;
    }

    public final Function2 getToggleMaskSelect() {
        return this.toggleMaskSelect;
    }

    /**
     * The pad always takes exactly the size it is offered.
     */
    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // A mode of UNSPECIFIED comes, for example, from wrap_content inside a scrolling parent.
        // Both dimensions must be EXACTLY or AT_MOST.
        final int widthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int heightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if (widthMode != View.MeasureSpec.UNSPECIFIED && heightMode != View.MeasureSpec.UNSPECIFIED) {
            final int width = View.MeasureSpec.getSize(widthMeasureSpec);
            final int height = View.MeasureSpec.getSize(heightMeasureSpec);
            this.setMeasuredDimension(width, height);
            // AT_MOST lets children use up to the pad's size but no more.
            this.measureChildren(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            return;
        }
        // The message starts with TAG, for example "IxveLioPadView must be used with fixed
        // dimensions (e.g. match_parent)".
        final StringBuilder sb = new StringBuilder();
        sb.append(this.TAG);
        sb.append(" must be used with fixed dimensions (e.g. match_parent)");
        throw new RuntimeException(sb.toString());
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        // The zoom layout's own size handling runs first.
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        final PadBinding binding = this.binding;
        if (binding != null) {
            // One listener for the pad's lifetime: adding it again is a no-op, so size changes
            // don't pile up re-syncs.
            binding.imgMain.addOnLayoutChangeListener(this.imageLayoutListener);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The pad keeps the raw size, which is also sent to the mini map. The drawing view gets half
     * of it divided by the zoom. For example, 70 at a zoom of 2 gives 17.5.
     */
    public final void setBrushSize(final float brushSize) {
        this.brushSize = brushSize;
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = binding.vIxveLio;
            final ZoomEngine engine = this.getEngine();
            viewIxveLio.brushSize = brushSize / engine.getZoom() / 2;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Sets the working image. The first call also fills imgOriginal, the before image shown by
     * showOriginal, and posts a PadCallback 300 ms later. Each later call drops the overlay's
     * drawn bitmap and has it ensured again, then redraws.
     */
    public final void setImageBitmap(final Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final PadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding.imgMain.setImageBitmap(bitmap);
        if (this.firstImage) {
            final PadBinding originalBinding = this.binding;
            if (originalBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            originalBinding.imgOriginal.setImageBitmap(bitmap);
            this.firstImage = false;
            final PadBinding mainBinding = this.binding;
            if (mainBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final ImageView imgMain = mainBinding.imgMain;
            Intrinsics.checkNotNullExpressionValue(imgMain, "imgMain");
            // Posted on imgMain so it runs 300 ms later, after imgMain has had time to lay out the
            // new bitmap.
            imgMain.postDelayed(new PadCallback(this, 1), 300L);
        }
        else {
            final PadBinding drawingBinding = this.binding;
            if (drawingBinding != null) {
                final SnapDrawingView viewIxveLio = drawingBinding.vIxveLio;
                // Nulled before ensureDrawingBitmap so the overlay builds its drawn bitmap again
                // for the new image.
                viewIxveLio.drawnBitmap = null;
                viewIxveLio.ensureDrawingBitmap();
                viewIxveLio.invalidate();
            }
            else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Bulk selection change for the given mask ids. Unlike a tap in AUTO mode, it doesn't call the
     * overlay's toggleMaskSelect callback. Selecting adds every id even if already present, since
     * the ids are kept in an ArrayList. removeAll then drops all copies of each id.
     */
    public final void setMasksSelected(final List<String> maskIds, final boolean selected) {
        Intrinsics.checkNotNullParameter(maskIds, "maskIds");
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView vIxveLio = binding.vIxveLio;
            vIxveLio.getClass();
            final ArrayList<String> maskSelectedIds = vIxveLio.maskSelectedIds;
            if (selected) {
                maskSelectedIds.addAll(maskIds);
            }
            else {
                maskSelectedIds.removeAll(maskIds);
            }
            vIxveLio.invalidate();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The map is always stored here. If it is already laid out it is hidden at once; otherwise a
     * MiniMapLayoutListener is attached to it to run when its layout changes.
     */
    public final void setMiniMapView(final MiniMapImageView miniMapImageView) {
        Intrinsics.checkNotNullParameter(miniMapImageView, "miniMapImageView");
        this.miniMapView = miniMapImageView;
        if (ViewCompat.isLaidOut(miniMapImageView) && !miniMapImageView.isLayoutRequested()) {
            miniMapImageView.setVisibility(View.GONE);
        }
        else {
            miniMapImageView.addOnLayoutChangeListener(new MiniMapLayoutListener(miniMapImageView));
        }
    }

    public final void setOnBrushChange(final Function0 onBrushChange) {
        this.onBrushChange = onBrushChange;
    }

    /**
     * Forwards the tab to the overlay.
     */
    public final void setSelectedAutoAiTab(final AutoAiTab selectedAutoAiTab) {
        Intrinsics.checkNotNullParameter(selectedAutoAiTab, "autoAiTab");
        final PadBinding binding = this.binding;
        if (binding != null) {
            binding.vIxveLio.setSelectedAutoAiTab(selectedAutoAiTab);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Forwards the text mask to the overlay; its visibility is set separately with
     * setTextMaskVisibility.
     */
    public final void setTextMask(final String textMask) {
        Intrinsics.checkNotNullParameter(textMask, "textMask");
        final PadBinding binding = this.binding;
        if (binding != null) {
            binding.vIxveLio.setTextMask(textMask);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setTextMaskVisibility(final boolean textMaskVisibility) {
        final PadBinding binding = this.binding;
        if (binding != null) {
            binding.vIxveLio.setTextMaskVisibility(textMaskVisibility);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The MANUAL tool turns off one-finger scroll and fling so a single finger draws; every other
     * tool turns them on so a single finger pans the image. Two-finger pinch is left as it is in
     * all cases.
     */
    public final void setTool(final SelectionMode currentTool) {
        this.currentTool = currentTool;
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = binding.vIxveLio;
            viewIxveLio.getClass();
            viewIxveLio.selectionMode = currentTool;
            viewIxveLio.invalidate();
            this.setOneFingerScrollEnabled(currentTool != SelectionMode.MANUAL);
            this.setFlingEnabled(currentTool != SelectionMode.MANUAL);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setToggleMaskSelect(final Function2 toggleMaskSelect) {
        this.toggleMaskSelect = toggleMaskSelect;
    }

    /**
     * Forwards the wire mask to the overlay; its visibility is set separately with
     * setWireMaskVisibility.
     */
    public final void setWireMask(final String wireMask) {
        Intrinsics.checkNotNullParameter(wireMask, "wireMask");
        final PadBinding binding = this.binding;
        if (binding != null) {
            binding.vIxveLio.setWireMask(wireMask);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setWireMaskVisibility(final boolean wireMaskVisibility) {
        final PadBinding binding = this.binding;
        if (binding != null) {
            binding.vIxveLio.setWireMaskVisibility(wireMaskVisibility);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Shows the detected objects: their boxes in AUTO mode and, once selected, their masks. Boxes
     * are in bitmap pixels and are mapped onto the image's on-screen rect; onImageLayoutChanged
     * maps them again when that rect changes.
     */
    public final void setDetectedObjects(final List<DetectObjectModel> objects) {
        // binding is read directly here, without the uninitialized check the other methods use.
        final SnapDrawingView vIxveLio = this.binding.vIxveLio;
        // Earlier objects and their mask bounds are dropped first. Selected ids are kept, so an id
        // still selected from before stays selected if a new object shares it.
        vIxveLio.detectedObjects.clear();
        vIxveLio.maskBoundsById.clear();
        for (final DetectObjectModel model : objects) {
            final RectF box = new RectF(model.getBox()[0], model.getBox()[1], model.getBox()[2], model.getBox()[3]);
            // Uses the matrix from the last onImageLayoutChanged; later layout changes remap these
            // boxes there.
            vIxveLio.matrix.mapRect(box);
            vIxveLio.detectedObjects.put(model, box);
            vIxveLio.maskBoundsById.put(model.getRequiredMaskId(), new Pair<>(model.getMask(), box));
        }
        vIxveLio.invalidate();
    }

    /**
     * While show is true the pad shows the first photo (imgOriginal, before any edit) over the
     * current one and hides the drawing overlay.
     */
    public final void showOriginal(final boolean show) {
        // INVISIBLE rather than GONE keeps both views laid out, so switching back shows them at
        // once with unchanged sizes.
        this.binding.imgOriginal.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        this.binding.vIxveLio.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The rect where the image view draws its bitmap, in its parent's coordinates. The pad's
     * children fill its content, so these are the pad-content coordinates the touches use.
     */
    private static RectF getImageRect(final ImageView imageView) {
        // Requires a drawable on the image view, as onImageLayoutChanged checks before calling.
        final RectF rect = new RectF(imageView.getDrawable().getBounds());
        // The image matrix applies the view's scale type, giving the drawn rect inside the view's
        // padded content area.
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        return rect;
    }

    /**
     * Sets up the zoom limits, touch listener and child views. Every required child is checked
     * before the overlay's callbacks are wired to this pad.
     */
    public IxveLioPadView(final Context context, final AttributeSet attrs) {
        super(context, attrs, DEFAULT_STYLE_ATTR);
        Intrinsics.checkNotNullParameter(context, "context");
        this.TAG = "IxveLioPadView";
        this.mode = TouchMode.NONE;
        this.currentTool = SelectionMode.MANUAL;
        this.firstImage = true;
        this.brushSize = 70.0f;
        // A minimum zoom of 1 keeps the image from shrinking below its fitted size; 4 is the most
        // it can be enlarged.
        this.setMinZoom(1.0f);
        this.setMaxZoom(4.0f);
        this.setOverScrollHorizontal(true);
        this.setOverScrollVertical(true);
        this.setOverPinchable(true);
        this.setAllowFlingInOverscroll(true);
        // Both start off to match the MANUAL tool set above; setTool turns them on for the other
        // tools.
        this.setFlingEnabled(false);
        this.setOneFingerScrollEnabled(false);
        this.setOnTouchListener(new PadTouchListener(this, 1));
        // Inflating with attachToRoot false returns the layout's own root, which is then added as
        // the pad's one child.
        final View root = LayoutInflater.from(this.getContext()).inflate(R.layout.snap_edit_pad_view, this, false);
        this.addView(root);
        final int imgMainId = R.id.imgMain;
        final ImageView imgMain = (ImageView)SharedUtils.findChildViewById(imgMainId, root);
        // Each of imgMain, imgOriginal and vIxveLio is required. A missing one throws with its
        // resource name.
        if (imgMain != null) {
            final int imgOriginalId = R.id.imgOriginal;
            final ImageView imgOriginal = (ImageView)SharedUtils.findChildViewById(imgOriginalId, root);
            if (imgOriginal != null) {
                final int vIxveLioId = R.id.vIxveLio;
                final SnapDrawingView vIxveLio = (SnapDrawingView)SharedUtils.findChildViewById(vIxveLioId, root);
                if (vIxveLio != null) {
                    // The binding is built only after all three required views are found.
                    final PadBinding binding = this.binding = new PadBinding((FrameLayout)root, imgMain, imgOriginal, vIxveLio);
                    // The overlay's toggle callback gets a MaskToggleForwarder holding this pad.
                    binding.vIxveLio.setToggleMaskSelect(new MaskToggleForwarder(this));
                    final PadBinding drawingBinding = this.binding;
                    if (drawingBinding != null) {
                        // The overlay's brush-change callback is a PadCallback holding this pad.
                        drawingBinding.vIxveLio.setOnBrushChange(new PadCallback(this, 0));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(vIxveLioId)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(imgOriginalId)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(imgMainId)));
        }
    }
}
