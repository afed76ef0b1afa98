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

import app.remove.editor.EditorResultHandler;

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

/**
 * Pad view that hosts the main image, the original image and a SnapDrawingView from one inflated
 * layout. Depending on the current tool, it turns touches into brush or lasso strokes, or into
 * mask selection toggles.
 */
public final class IxveLioPadView extends ZoomLayout
{
    public static final int DEFAULT_FLAG = 0;

    public float downX;
    public float downY;
    public boolean skipNextMove;
    public boolean dragged;
    public Function2 toggleMaskSelect;
    public Function0 onBrushChange;
    public MiniMapImageView miniMapView;
    public final String TAG;
    public TouchMode mode;
    public SelectionMode currentTool;
    public boolean firstImage;
    public float brushSize;
    public PadBinding binding;
    /** Set by the screen while a removal of the drawn area runs. */
    public boolean isProcessing;
    public final ImageLayoutListener imageLayoutListener = new ImageLayoutListener(this);

    /**
     * Touch handler for the pad. A first finger down starts TOUCH mode, and a second finger
     * switches to DRAG. Lifting a second finger sets NONE, so further moves add no points until a
     * new first-finger down.
     */
    public static void handleTouch(final IxveLioPadView ixveLioPadView, final MotionEvent motionEvent) {
        boolean flag = true;
        Intrinsics.checkNotNullParameter(ixveLioPadView, "this$0");
        // Masking with 0xFF drops the pointer index, so a second finger's down and up arrive as 5
        // and 6 instead of 0 and 1.
        final int action = motionEvent.getAction() & 0xFF;
        if (action == 0) {
            // setMode zeroes downX and downY, so it must run before the down position is stored.
            ixveLioPadView.setMode(TouchMode.TOUCH);
            ixveLioPadView.downX = motionEvent.getX();
            ixveLioPadView.downY = motionEvent.getY();
            return;
        }
        if (action == 1) {
            final float x = motionEvent.getX();
            final float y = motionEvent.getY();
            // Maps the screen point into content coordinates as x / zoom - panX. With zoom 2, panX
            // 10 and x 100, this gives (100 - 20) / 2 = 40.
            final float touchX = (x - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanX()) / ixveLioPadView.getRealZoom();
            final float touchY = (y - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanY()) / ixveLioPadView.getRealZoom();
            // For tools other than MANUAL, an up counts as a tap only when the finger moved at
            // most 200 px on each axis from the down point.
            if (ixveLioPadView.currentTool != SelectionMode.MANUAL) {
                final float downX = ixveLioPadView.downX;
                final float downY = ixveLioPadView.downY;
                final float abs = Math.abs(downX - x);
                final float abs2 = Math.abs(downY - y);
                if (!(abs > 200.0f) && !(abs2 > 200.0f)) {
                    flag = false;
                }
                if (!flag) {
                    final PadBinding binding = ixveLioPadView.binding;
                    if (binding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final SnapDrawingView vIxveLio = (SnapDrawingView)binding.vIxveLio;
                    if (vIxveLio.selectionMode == SelectionMode.AUTO) {
                        // Toggle the first visible detected object under the tap
                        for (final Map.Entry<? extends DetectObjectModel, ?> next : vIxveLio.detectedObjects.entrySet()) {
                            final DetectObjectModel detectObjectModel = (DetectObjectModel)next.getKey();
                            final RectF rectF = (RectF)next.getValue();
                            if (!vIxveLio.hiddenMaskIds.contains(detectObjectModel.getRequiredMaskId()) && rectF.contains(new PointF(touchX, touchY).x, new PointF(touchX, touchY).y)) {
                                final ArrayList<String> maskSelectedIds = vIxveLio.maskSelectedIds;
                                if (maskSelectedIds.contains(detectObjectModel.getRequiredMaskId())) {
                                    maskSelectedIds.remove(detectObjectModel.getRequiredMaskId());
                                    final Function2 toggleMaskSelect = vIxveLio.toggleMaskSelect;
                                    if (toggleMaskSelect != null) {
                                        toggleMaskSelect.invoke(detectObjectModel.getRequiredMaskId(), Boolean.FALSE);
                                    }
                                }
                                else {
                                    maskSelectedIds.add(detectObjectModel.getRequiredMaskId());
                                    final Function2 toggleMaskSelect2 = vIxveLio.toggleMaskSelect;
                                    if (toggleMaskSelect2 != null) {
                                        toggleMaskSelect2.invoke(detectObjectModel.getRequiredMaskId(), Boolean.TRUE);
                                    }
                                }
                                vIxveLio.invalidate();
                                break;
                            }
                        }
                    }
                    ixveLioPadView.performClick();
                }
            }
            // skipNextMove is set when a second finger lifts. It keeps that lift from adding the
            // up position as a stroke point.
            if (ixveLioPadView.currentTool == SelectionMode.MANUAL && !ixveLioPadView.skipNextMove) {
                ixveLioPadView.dragged = false;
                final PadBinding binding2 = ixveLioPadView.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((SnapDrawingView)binding2.vIxveLio).addPoint(touchX, touchY);
            }
            final PadBinding binding3 = ixveLioPadView.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final SnapDrawingView viewIxveLio = (SnapDrawingView)binding3.vIxveLio;
            // Clearing the current stroke and last point keeps the next stroke from joining onto
            // this one.
            viewIxveLio.currentStroke = null;
            ((PointF)viewIxveLio.lastPoint).set(0.0f, 0.0f);
            final BrushType brushType = viewIxveLio.brushType;
            if (brushType == BrushType.LASSO_PLUS || brushType == BrushType.LASSO_MINUS) {
                // Close the lasso path back to its first point
                final BrushAction brushAction = (BrushAction)CollectionsKt.lastOrNull((Stack)viewIxveLio.undoStack);
                if (brushAction != null) {
                    final List<PointF> pathPoints = brushAction.pathPoints;
                    final PointF pointF = (PointF)CollectionsKt.firstOrNull((List)pathPoints);
                    if (pointF != null) {
                        pathPoints.add(pointF);
                        brushAction.path.lineTo(pointF.x, pointF.y);
                    }
                }
                viewIxveLio.invalidate();
                final Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(ixveLioPadView.getContext()).logEvent("REMOVE_OBJECT_MANUAL_LASSO_DRAW", bundle);
            }
            else {
                final Bundle bundle = new Bundle();
                FirebaseAnalytics.getInstance(ixveLioPadView.getContext()).logEvent("REMOVE_OBJECT_MANUAL_BRUSH_DRAW", bundle);
            }
            // The skip flag lasts only until the gesture ends.
            ixveLioPadView.skipNextMove = false;
            final MiniMapImageView miniMapView = ixveLioPadView.miniMapView;
            if (miniMapView != null) {
                // 8 is View.GONE.
                miniMapView.setVisibility(8);
            }
            ixveLioPadView.postDelayed(new HideRunnable(ixveLioPadView, 23), 300L);
            return;
        }
        // On a move in TOUCH mode with the MANUAL tool, a point is added once the finger is more
        // than 20 px from the down point on some axis, or the gesture is already dragged, so a
        // stroke that returns near its start keeps its points. Moves inside that square mark the
        // gesture as dragged. Other modes and tools add nothing on move.
        moveCheck: {
            if (action != 2) {
                if (action != 5) {
                    if (action != 6) {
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
            if (ixveLioPadView.mode == TouchMode.TOUCH && ixveLioPadView.currentTool == SelectionMode.MANUAL) {
                final float abs3 = Math.abs(motionEvent.getX() - ixveLioPadView.downX);
                final float abs4 = Math.abs(motionEvent.getY() - ixveLioPadView.downY);
                if (abs3 > 20.0f || abs4 > 20.0f || ixveLioPadView.dragged) {
                    break moveCheck;
                }
                ixveLioPadView.dragged = true;
            }
            return;
        }
        final float moveX = (motionEvent.getX() - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanX()) / ixveLioPadView.getRealZoom();
        final float moveY = (motionEvent.getY() - ixveLioPadView.getRealZoom() * ixveLioPadView.getPanY()) / ixveLioPadView.getRealZoom();
        final PadBinding binding4 = ixveLioPadView.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((SnapDrawingView)binding4.vIxveLio).addPoint(moveX, moveY);
        final MiniMapImageView miniMapView2 = ixveLioPadView.miniMapView;
        if (miniMapView2 != null) {
            final float x2 = motionEvent.getX();
            final float y2 = motionEvent.getY();
            final float brushSize = ixveLioPadView.brushSize;
            final PadBinding binding5 = ixveLioPadView.binding;
            if (binding5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final BrushType brushType2 = ((SnapDrawingView)binding5.vIxveLio).brushType;
            if (brushType2 != BrushType.LASSO_PLUS && brushType2 != BrushType.LASSO_MINUS) {
                flag = false;
            }
            // The mini map gets half the brush size. The last argument is true for brush strokes
            // and false for lasso.
            miniMapView2.update(ixveLioPadView, x2, y2, brushSize / 2, !flag);
        }
        ixveLioPadView.dragged = true;
    }

    /**
     * Re-syncs the drawing view with the image's on-screen rect. This returns early while the
     * image has no drawable.
     */
    public static final void onImageLayoutChanged(final IxveLioPadView ixveLioPadView) {
        final PadBinding binding = ixveLioPadView.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        if (((ImageView)binding.imgMain).getDrawable() == null) {
            return;
        }
        final PadBinding binding2 = ixveLioPadView.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final SnapDrawingView vIxveLio = (SnapDrawingView)binding2.vIxveLio;
        final ImageView imgMain = (ImageView)binding2.imgMain;
        final RectF bitmapRect = new RectF();
        bitmapRect.set(imgMain.getDrawable().getBounds());
        final PadBinding binding3 = ixveLioPadView.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final ImageView imgMain2 = (ImageView)binding3.imgMain;
        final RectF displayRect = getImageRect(imgMain2);
        final RectF previousDisplayRect = vIxveLio.imageBounds;
        vIxveLio.drawBounds = bitmapRect;
        vIxveLio.imageBounds = displayRect;
        final Matrix bitmapMatrix = vIxveLio.matrix;
        // CENTER keeps the bitmap's aspect ratio, so the bitmap rect maps into the display rect
        // without distortion.
        bitmapMatrix.setRectToRect(bitmapRect, displayRect, Matrix.ScaleToFit.CENTER);
        // Boxes and strokes are rescaled only when this check on the old and new display rects
        // fails. Otherwise only the rects and bitmap matrix are updated.
        if (!Intrinsics.areEqual(previousDisplayRect, displayRect)) {
            vIxveLio.ensureDrawingBitmap();
            // Map the detected object boxes into the new display area
            final HashMap<DetectObjectModel, RectF> detectedObjects = vIxveLio.detectedObjects;
            final Set<DetectObjectModel> models = detectedObjects.keySet();
            for (final DetectObjectModel model : models) {
                // The model box holds left, top, right, bottom in bitmap coordinates, and the
                // matrix moves it into view coordinates.
                final RectF box = new RectF(model.getBox()[0], model.getBox()[1], model.getBox()[2], model.getBox()[3]);
                bitmapMatrix.mapRect(box);
                // Replacing the value of an existing key does not change the map's structure, so
                // the keySet loop can go on.
                detectedObjects.put(model, box);
                // maskBoxes is keyed by mask id and must be rewritten together with
                // detectedObjects, or the two disagree after a resize.
                final Map maskBoxes = vIxveLio.maskBoundsById;
                final String requiredMaskId = model.getRequiredMaskId();
                final String mask = model.getMask();
                maskBoxes.put(requiredMaskId, new Pair(mask, box));
            }
            // Rescale the stored strokes of both history stacks to the new display size
            final float scaleX = displayRect.width() / previousDisplayRect.width();
            final float scaleY = displayRect.height() / previousDisplayRect.height();
            final float width = displayRect.width();
            final float area = displayRect.height() * width;
            final float previousWidth = previousDisplayRect.width();
            final float scale = (float)Math.sqrt(area / (previousDisplayRect.height() * previousWidth));
            // Popping everything into a temporary stack and popping it back reverses twice, so the
            // undo order is kept.
            final Stack<BrushAction> scaledUndo = new Stack<>();
            final Stack undoStack = vIxveLio.undoStack;
            while (!undoStack.isEmpty()) {
                final BrushAction brushAction = (BrushAction)undoStack.pop();
                final BrushType brushType = brushAction.brushType;
                if (brushType == BrushType.LASSO_PLUS || brushType == BrushType.LASSO_MINUS) {
                    final List<PointF> points = brushAction.pathPoints;
                    final ArrayList<PointF> scaledPoints = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(points, 10));
                    for (final PointF point : points) {
                        scaledPoints.add(new PointF(point.x * scaleX, point.y * scaleY));
                    }
                    // The lasso path is rebuilt from the scaled points, with a moveTo to the first
                    // point and a lineTo to each later one.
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
                    scaledUndo.push(BrushAction.copy(brushAction, null, 0.0f, path, CollectionsKt.toMutableList(scaledPoints), 7));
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
                        // Only LineShape and PointShape can be rescaled. Any other shape type
                        // throws.
                        if (!(shape instanceof PointShape)) {
                            throw new NoWhenBranchMatchedException();
                        }
                        final PointShape pointShape = (PointShape)shape;
                        scaledShape = new PointShape(pointShape.startX * scaleX, pointShape.startY * scaleY, pointShape.radius * scale);
                    }
                    scaledShapes.add(scaledShape);
                }
                scaledUndo.push(BrushAction.copy(brushAction, CollectionsKt.toMutableList(scaledShapes), brushAction.brushSize * scale, null, null, 25));
            }
            while (!scaledUndo.isEmpty()) {
                undoStack.push(scaledUndo.pop());
            }
            // Same rescaling as for the undo stack, so redo entries match the new display size
            // too.
            final Stack<BrushAction> scaledRedo = new Stack<>();
            final Stack redoStack = vIxveLio.redoStack;
            while (!redoStack.isEmpty()) {
                final BrushAction brushAction = (BrushAction)redoStack.pop();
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
            vIxveLio.invalidate();
        }
        final String message = "setSnapImagePosition " + bitmapRect + " " + displayRect;
        final String logTag = vIxveLio.logTag;
        Timber.tag(logTag);
        Timber.d(message);
    }

    /**
     * Changing mode always resets the down position to (0, 0).
     */
    private final void setMode(final TouchMode mode) {
        this.mode = mode;
        this.downX = 0.0f;
        this.downY = 0.0f;
    }

    /**
     * Drops both undo and redo history, so no cleared stroke can be redone.
     */
    public final void clearStrokes() {
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = (SnapDrawingView)binding.vIxveLio;
            viewIxveLio.undoStack.clear();
            viewIxveLio.redoStack.clear();
            viewIxveLio.invalidate();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * With an empty undo stack, the callback gets null at once. Otherwise the result comes later
     * from a DrawingViewJob.
     */
    public final void applyPendingStrokes(final Function1 bitmapCallback) {
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = (SnapDrawingView)binding.vIxveLio;
            viewIxveLio.getClass();
            if (viewIxveLio.undoStack.isEmpty()) {
                bitmapCallback.invoke(null);
            }
            else {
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
     * The result comes straight from the drawing view's getMaskSelectedIds.
     */
    public final List<String> getSelectedIds() {
        final PadBinding binding = this.binding;
        if (binding != null) {
            return ((SnapDrawingView)binding.vIxveLio).getMaskSelectedIds();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns the types of detected objects whose mask id is selected, skipping null types. Order
     * follows HashMap key order, not selection order.
     */
    public final List<String> getSelectedObjectTypes() {
        final PadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        final SnapDrawingView vIxveLio = (SnapDrawingView)binding.vIxveLio;
        final Set keys = vIxveLio.detectedObjects.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        final Iterable iterable = (Iterable)keys;
        final ArrayList<DetectObjectModel> list = new ArrayList<DetectObjectModel>();
        for (final Object next : iterable) {
            if (vIxveLio.maskSelectedIds.contains(((DetectObjectModel)next).getRequiredMaskId())) {
                list.add((DetectObjectModel)next);
            }
        }
        final ArrayList<String> list2 = new ArrayList<String>();
        for (final DetectObjectModel detectObjectModel : list) {
            final String type = detectObjectModel.getType();
            if (type != null) {
                list2.add(type);
            }
        }
        return list2;
    }

    public final Function2 getToggleMaskSelect() {
        return this.toggleMaskSelect;
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Mode 0 is UNSPECIFIED, as under wrap_content inside a scrolling parent. Both dimensions
        // must be EXACTLY or AT_MOST.
        final int mode = View.MeasureSpec.getMode(widthMeasureSpec);
        final int mode2 = View.MeasureSpec.getMode(heightMeasureSpec);
        if (mode != 0 && mode2 != 0) {
            final int size = View.MeasureSpec.getSize(widthMeasureSpec);
            final int size2 = View.MeasureSpec.getSize(heightMeasureSpec);
            this.setMeasuredDimension(size, size2);
            // Integer.MIN_VALUE is MeasureSpec.AT_MOST, so children may use up to the pad's size
            // but no more.
            this.measureChildren(View.MeasureSpec.makeMeasureSpec(size, Integer.MIN_VALUE), View.MeasureSpec.makeMeasureSpec(size2, Integer.MIN_VALUE));
            return;
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(this.TAG);
        sb.append(" must be used with fixed dimensions (e.g. match_parent)");
        throw new RuntimeException(sb.toString());
    }

    @Override
    public final void onSizeChanged(final int width, final int height, final int oldWidth, final int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        final PadBinding binding = this.binding;
        if (binding != null) {
            // One listener for the pad's lifetime: adding it again is a no-op, so size changes
            // don't pile up re-syncs.
            ((ImageView)binding.imgMain).addOnLayoutChangeListener(this.imageLayoutListener);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * The pad keeps the raw size, which is also sent to the mini map. The drawing view gets half
     * of it divided by engine.f() / engine.h.f. For example, 70 with a ratio of 2 gives 17.5.
     */
    public final void setBrushSize(final float brushSize) {
        this.brushSize = brushSize;
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = (SnapDrawingView)binding.vIxveLio;
            final ZoomEngine engine = this.getEngine();
            viewIxveLio.brushSize = brushSize / engine.getZoom() / 2;
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Only the first bitmap also goes into imgOriginal and starts the 300 ms PadCallback on
     * imgMain. Later bitmaps only reset the drawing bitmap.
     */
    public final void setImageBitmap(final Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        final PadBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((ImageView)binding.imgMain).setImageBitmap(bitmap);
        // firstImage is cleared here, so this branch runs once per view.
        if (this.firstImage) {
            final PadBinding binding2 = this.binding;
            if (binding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            ((ImageView)binding2.imgOriginal).setImageBitmap(bitmap);
            this.firstImage = false;
            final PadBinding binding3 = this.binding;
            if (binding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            final ImageView imgMain = (ImageView)binding3.imgMain;
            Intrinsics.checkNotNullExpressionValue(imgMain, "imgMain");
            imgMain.postDelayed(new PadCallback(this, 1), 300L);
        }
        else {
            final PadBinding binding4 = this.binding;
            if (binding4 != null) {
                final SnapDrawingView viewIxveLio = (SnapDrawingView)binding4.vIxveLio;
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
     * maskSelectedIds is an ArrayList. Adding can insert duplicate ids, while removeAll drops
     * every occurrence.
     */
    public final void setMasksSelected(final List<String> list, final boolean b) {
        Intrinsics.checkNotNullParameter(list, "maskIds");
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView vIxveLio = (SnapDrawingView)binding.vIxveLio;
            vIxveLio.getClass();
            final ArrayList<String> maskSelectedIds = vIxveLio.maskSelectedIds;
            if (b) {
                maskSelectedIds.addAll(list);
            }
            else {
                maskSelectedIds.removeAll(list);
            }
            vIxveLio.invalidate();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setMiniMapView(final MiniMapImageView miniMapImageView) {
        Intrinsics.checkNotNullParameter(miniMapImageView, "miniMapImageView");
        this.miniMapView = miniMapImageView;
        // The mini map is hidden at once if already laid out. Otherwise the layout listener
        // handles it.
        if (ViewCompat.isLaidOut(miniMapImageView) && !miniMapImageView.isLayoutRequested()) {
            miniMapImageView.setVisibility(8);
        }
        else {
            miniMapImageView.addOnLayoutChangeListener(new MiniMapLayoutListener(miniMapImageView, 0));
        }
    }

    public final void setOnBrushChange(final Function0 onBrushChange) {
        this.onBrushChange = onBrushChange;
    }

    public final void setSelectedAutoAiTab(final AutoAiTab selectedAutoAiTab) {
        Intrinsics.checkNotNullParameter(selectedAutoAiTab, "autoAiTab");
        final PadBinding binding = this.binding;
        if (binding != null) {
            ((SnapDrawingView)binding.vIxveLio).setSelectedAutoAiTab(selectedAutoAiTab);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setTextMask(final String textMask) {
        Intrinsics.checkNotNullParameter(textMask, "textMask");
        final PadBinding binding = this.binding;
        if (binding != null) {
            ((SnapDrawingView)binding.vIxveLio).setTextMask(textMask);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setTextMaskVisibility(final boolean textMaskVisibility) {
        final PadBinding binding = this.binding;
        if (binding != null) {
            ((SnapDrawingView)binding.vIxveLio).setTextMaskVisibility(textMaskVisibility);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * With MANUAL, one-finger scroll and fling are turned off so a single finger draws. Other
     * tools turn them back on.
     */
    public final void setTool(final SelectionMode currentTool) {
        this.currentTool = currentTool;
        final PadBinding binding = this.binding;
        if (binding != null) {
            final SnapDrawingView viewIxveLio = (SnapDrawingView)binding.vIxveLio;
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

    public final void setWireMask(final String wireMask) {
        Intrinsics.checkNotNullParameter(wireMask, "wireMask");
        final PadBinding binding = this.binding;
        if (binding != null) {
            ((SnapDrawingView)binding.vIxveLio).setWireMask(wireMask);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public final void setWireMaskVisibility(final boolean wireMaskVisibility) {
        final PadBinding binding = this.binding;
        if (binding != null) {
            ((SnapDrawingView)binding.vIxveLio).setWireMaskVisibility(wireMaskVisibility);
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
        final SnapDrawingView vIxveLio = this.binding.vIxveLio;
        vIxveLio.detectedObjects.clear();
        vIxveLio.maskBoundsById.clear();
        for (final DetectObjectModel model : objects) {
            final RectF box = new RectF(model.getBox()[0], model.getBox()[1], model.getBox()[2], model.getBox()[3]);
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
        this.binding.imgOriginal.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        this.binding.vIxveLio.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * The rect where the image view draws its bitmap, in its parent's coordinates. The pad's
     * children fill its content, so these are the pad-content coordinates the touches use.
     */
    private static RectF getImageRect(final ImageView imageView) {
        final RectF rect = new RectF(imageView.getDrawable().getBounds());
        imageView.getImageMatrix().mapRect(rect);
        rect.offset(imageView.getLeft() + imageView.getPaddingLeft(), imageView.getTop() + imageView.getPaddingTop());
        return rect;
    }

    /**
     * Zoom is limited to 1x through 4x. Fling and one-finger scroll start off to match the default
     * MANUAL tool, and setTool must keep them in step.
     */
    public IxveLioPadView(final Context context, final AttributeSet set) {
        super(context, set, DEFAULT_FLAG);
        Intrinsics.checkNotNullParameter(context, "context");
        this.TAG = "IxveLioPadView";
        this.mode = TouchMode.NONE;
        this.currentTool = SelectionMode.MANUAL;
        this.firstImage = true;
        this.brushSize = 70.0f;
        this.setMinZoom(1.0f);
        this.setMaxZoom(4.0f);
        this.setOverScrollHorizontal(true);
        this.setOverScrollVertical(true);
        this.setOverPinchable(true);
        this.setAllowFlingInOverscroll(true);
        this.setFlingEnabled(false);
        this.setOneFingerScrollEnabled(false);
        this.setOnTouchListener(new PadTouchListener(this, 1));
        // The layout is inflated without attaching and then added, so the pad holds exactly this
        // one child.
        final View inflate = LayoutInflater.from(this.getContext()).inflate(R.layout.snap_edit_pad_view, this, false);
        this.addView(inflate);
        final int id = R.id.imgMain;
        final ImageView imageView = (ImageView)SharedUtils.findChildViewById(id, inflate);
        // Each of imgMain, imgOriginal and vIxveLio is required. A missing one throws with its
        // resource name.
        if (imageView != null) {
            final int id2 = R.id.imgOriginal;
            final ImageView imageView2 = (ImageView)SharedUtils.findChildViewById(id2, inflate);
            if (imageView2 != null) {
                final int id3 = R.id.vIxveLio;
                final SnapDrawingView snapDrawingView = (SnapDrawingView)SharedUtils.findChildViewById(id3, inflate);
                if (snapDrawingView != null) {
                    final PadBinding binding = this.binding = new PadBinding((FrameLayout)inflate, imageView, imageView2, snapDrawingView);
                    ((SnapDrawingView)binding.vIxveLio).setToggleMaskSelect(new MaskToggleForwarder(this));
                    final PadBinding binding2 = this.binding;
                    if (binding2 != null) {
                        ((SnapDrawingView)binding2.vIxveLio).setOnBrushChange(new PadCallback(this, 0));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                else {
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id3)));
                }
            }
            else {
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id2)));
            }
        }
        else {
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
        }
    }
}
