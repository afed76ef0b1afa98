/*
 * Overlays an image with selection feedback and a hand-drawn mask. Each onDraw paints detection
 * boxes in AUTO mode, tinted bitmaps for selected masks, and the text or wire overlay for the
 * current tab. It then clears an offscreen bitmap, replays every BrushAction in undoStack into it
 * and draws it at the image's top-left corner. addPoint turns touch positions into path points,
 * line segments or dots on the action at the top of undoStack, all stored relative to imageBounds.
 * ensureDrawingBitmap must run once imageBounds has a nonzero size, since strokes become visible
 * only through the bitmap it creates.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Pair;

import imaging.BitmapLoader;

import app.remove.model.AutoAiTab;
import app.remove.model.BrushAction;
import app.remove.model.BrushShape;
import app.remove.model.BrushType;
import app.remove.model.LineShape;
import app.remove.model.PointShape;
import app.remove.model.SelectionMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import units.Dimens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import ixvelio.app.remove.R;
import ixvelio.app.remove.network.model.DetectObjectModel;

import errors.LayoutException;

import kotlin.collections.CollectionsKt;

import timber.log.Timber;

import androidx.core.content.ContextCompat;

public final class SnapDrawingView extends View {
    /**
     * A blue 3 px outline for detection boxes, which onDraw draws with 8 px rounded corners.
     */
    public final Paint autoBoxPaint;
    public BrushType brushType;
    /**
     * The wire overlay shows only while autoAiTab is WIRE, this flag is set and a wire bitmap is
     * loaded; textMaskVisible follows the same rule with TEXT.
     */
    public boolean wireMaskVisible;
    public boolean textMaskVisible;
    public AutoAiTab autoAiTab;
    public final String logTag = "SnapDrawingView";
    /**
     * Ids of the selected masks; getMaskSelectedIds hands out this same list, so changes made
     * through it decide which masks onDraw paints on the next draw.
     */
    public final ArrayList maskSelectedIds = new ArrayList();
    /**
     * The SRC_ATOP color filter replaces the color of each drawn mask pixel with the red color and
     * keeps that pixel's alpha, so any mask image shows as a red shape.
     */
    public final Paint wireMaskPaint;
    public Function2 toggleMaskSelect;
    public final Paint brushPaint;
    public final Paint brushDotPaint;
    /**
     * Clears the pixels under an eraser stroke in the offscreen bitmap; because actions are
     * replayed in stack order, it removes only what earlier actions painted.
     */
    public final Paint eraserPaint;
    public final Paint eraserDotPaint;
    public final Paint maskPaint;
    public final Paint redFillPaint;
    /**
     * Clears the inside of a closed path in the offscreen bitmap.
     */
    public final Paint clearFillPaint;
    /**
     * Strokes are drawn brushSize * 2 wide, so the default 35 gives 70 px lines, while dots use
     * brushSize as their radius.
     */
    public float brushSize;
    public Function0 onBrushChange;
    /**
     * Position of the image in view coordinates; points are stored minus its left and top, and the
     * offscreen bitmap takes its size.
     */
    public RectF imageBounds;
    public RectF drawBounds;
    /**
     * The offscreen mask image; ensureDrawingBitmap replaces it together with drawCanvas. While
     * these are null, actions are recorded but nothing of them is shown.
     */
    public Bitmap drawnBitmap;
    public Canvas drawCanvas;
    public final Matrix matrix;
    public SelectionMode selectionMode;
    /**
     * Maps each detection result to its box in view coordinates; a box appears only in AUTO mode
     * and only if the result's mask id is not in hiddenMaskIds.
     */
    public final HashMap<DetectObjectModel, RectF> detectedObjects;
    /**
     * Maps a mask id to a pair of bitmap source and target rectangle; onDraw skips a selected id
     * that has no entry.
     */
    public final LinkedHashMap<String, Pair<String, RectF>> maskBoundsById;
    public final LinkedHashSet<String> hiddenMaskIds;
    public Bitmap textMaskBitmap;
    public Bitmap wireMaskBitmap;
    /** Sources of the text and wire mask bitmaps above, to reload only when they change. */
    public String textMaskSource;
    public String wireMaskSource;
    /**
     * The action that new points extend; startStroke creates and pushes a new action only while
     * this is null.
     */
    public BrushAction currentStroke;
    /**
     * The bitmap is rebuilt from undoStack on each draw, before it is shown, so an action taken
     * off the stack loses its pixels on that same draw.
     */
    public final Stack<BrushAction> redoStack;
    /**
     * Replayed from bottom to top on each frame, so later actions paint over or erase earlier
     * ones.
     */
    public final Stack<BrushAction> undoStack;
    /**
     * The previous brush position in view coordinates; it starts at (0, 0), which the distance
     * check rejects, so the first brush point becomes a dot.
     */
    public final PointF lastPoint;

    public SnapDrawingView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        Paint autoBoxPaint = new Paint();
        autoBoxPaint.setAntiAlias(true);
        autoBoxPaint.setColor(ContextCompat.getColor(context, R.color.blue));
        autoBoxPaint.setStyle(Paint.Style.STROKE);
        autoBoxPaint.setStrokeWidth(3.0f);
        this.autoBoxPaint = autoBoxPaint;
        Paint wireMaskPaint = new Paint();
        wireMaskPaint.setAntiAlias(true);
        wireMaskPaint.setStyle(Paint.Style.STROKE);
        wireMaskPaint.setStrokeWidth(3.0f);
        wireMaskPaint.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(context, R.color.red), PorterDuff.Mode.SRC_ATOP));
        this.wireMaskPaint = wireMaskPaint;
        Paint brushPaint = new Paint();
        brushPaint.setColor(ContextCompat.getColor(context, R.color.red));
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setAntiAlias(true);
        this.brushPaint = brushPaint;
        Paint brushDotPaint = new Paint();
        brushDotPaint.setColor(ContextCompat.getColor(context, R.color.red));
        brushDotPaint.setStyle(Paint.Style.FILL);
        brushDotPaint.setStrokeWidth(1.0f);
        brushDotPaint.setAntiAlias(true);
        this.brushDotPaint = brushDotPaint;
        Paint eraserPaint = new Paint();
        eraserPaint.setColor(Color.TRANSPARENT);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setAntiAlias(true);
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraserPaint = eraserPaint;
        Paint eraserDotPaint = new Paint();
        eraserDotPaint.setColor(Color.TRANSPARENT);
        eraserDotPaint.setStyle(Paint.Style.FILL);
        eraserDotPaint.setStrokeWidth(1.0f);
        eraserDotPaint.setAntiAlias(true);
        eraserDotPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.eraserDotPaint = eraserDotPaint;
        Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        maskPaint.setColor(ContextCompat.getColor(context, R.color.white));
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeWidth(Dimens.dpToPx(2, context));
        this.maskPaint = maskPaint;
        Paint redFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        redFillPaint.setColor(ContextCompat.getColor(context, R.color.red));
        redFillPaint.setStyle(Paint.Style.FILL);
        redFillPaint.setStrokeWidth(Dimens.dpToPx(2, context));
        this.redFillPaint = redFillPaint;
        Paint clearFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        clearFillPaint.setColor(Color.TRANSPARENT);
        clearFillPaint.setStyle(Paint.Style.FILL);
        clearFillPaint.setStrokeWidth(Dimens.dpToPx(2, context));
        clearFillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        this.clearFillPaint = clearFillPaint;
        this.brushSize = 35.0f;
        this.imageBounds = new RectF();
        this.drawBounds = new RectF();
        this.matrix = new Matrix();
        this.detectedObjects = new HashMap();
        this.maskBoundsById = new LinkedHashMap();
        this.hiddenMaskIds = new LinkedHashSet();
        this.autoAiTab = AutoAiTab.OBJECTS;
        this.selectionMode = SelectionMode.MANUAL;
        this.brushType = BrushType.BRUSH_PLUS;
        this.lastPoint = new PointF(0.0f, 0.0f);
        this.redoStack = new Stack();
        this.undoStack = new Stack();
    }

    public final void startStroke() {
        // Reuses the current action when there is one, so successive points join it; otherwise
        // builds one with the current brush type and size and pushes it so onDraw replays it.
        if (this.currentStroke == null) {
            BrushAction stroke = new BrushAction(this.brushType, new ArrayList(), this.brushSize, new Path(), new ArrayList());
            this.currentStroke = stroke;
            this.undoStack.add(stroke);
        }
        // Actions undone before this input can no longer be redone.
        if (!this.redoStack.isEmpty()) {
            this.redoStack.clear();
        }
    }

    public final List<String> getMaskSelectedIds() {
        return this.maskSelectedIds;
    }

    public final Function0 getOnBrushChange() {
        return this.onBrushChange;
    }

    public final Function2 getToggleMaskSelect() {
        return this.toggleMaskSelect;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Boxes come first, so every later layer draws on top of them.
        if (this.selectionMode == SelectionMode.AUTO) {
            for (Map.Entry<DetectObjectModel, RectF> entry : this.detectedObjects.entrySet()) {
                if (!this.hiddenMaskIds.contains(entry.getKey().getRequiredMaskId()) && (canvas != null)) {
                    canvas.drawRoundRect(entry.getValue(), 8.0f, 8.0f, this.autoBoxPaint);
                }
            }
        }
        for (Object element : this.maskSelectedIds) {
            String id = (String) element;
            // The entry supplies both the bitmap source and the place to draw it; the bitmap is
            // loaded from the source on each draw and stretched into the rectangle.
            Pair<String, RectF> maskEntry = this.maskBoundsById.get(id);
            String maskSource = maskEntry != null ? maskEntry.getFirst() : null;
            if (maskSource != null) {
                Pair<String, RectF> boundsEntry = this.maskBoundsById.get(id);
                RectF rect = boundsEntry != null ? boundsEntry.getSecond() : null;
                if (rect != null && canvas != null) {
                    Context context = getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                    Bitmap maskBitmap = BitmapLoader.loadBitmap(context, maskSource);
                    // setAlpha sets the whole view's opacity to 0.4, not only this bitmap's, and
                    // the same call is repeated before every overlay below.
                    setAlpha(0.4f);
                    canvas.drawBitmap(maskBitmap, null, rect, this.wireMaskPaint);
                }
            }
        }
        // An empty source leaves the bitmap null, so nothing appears even when the tab and flag
        // match.
        if (this.autoAiTab == AutoAiTab.TEXT && this.textMaskVisible) {
            Bitmap bitmapTextMask = this.textMaskBitmap;
            if (bitmapTextMask != null && canvas != null) {
                setAlpha(0.4f);
                canvas.drawBitmap(bitmapTextMask, null, this.imageBounds, this.wireMaskPaint);
            }
        }
        if (this.autoAiTab == AutoAiTab.WIRE && this.wireMaskVisible) {
            Bitmap bitmapWireMask = this.wireMaskBitmap;
            if (bitmapWireMask != null && canvas != null) {
                setAlpha(0.4f);
                canvas.drawBitmap(bitmapWireMask, null, this.imageBounds, this.wireMaskPaint);
            }
        }
        Canvas bitmapCanvas = this.drawCanvas;
        if (bitmapCanvas != null) {
            // Multiplying by a fully transparent color gives zero for every channel, which wipes
            // the offscreen bitmap before the replay below.
            bitmapCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.MULTIPLY);
        }
        for (BrushAction drawAction : this.undoStack) {
            // Ordinals 0 and 1 draw the action's path, ordinals 2 and 3 its recorded lines and
            // dots; any other ordinal draws nothing.
            switch (drawAction.brushType.ordinal()) {
                case 0:
                    // A path whose first and last points have equal coordinates counts as closed
                    // and is filled red; otherwise only its white outline is drawn. first() and
                    // last() throw on an empty list, so such an action needs at least one point.
                    if (!Intrinsics.areEqual((PointF) CollectionsKt.first(drawAction.pathPoints), (PointF) CollectionsKt.last(drawAction.pathPoints))) {
                        Canvas targetCanvas = this.drawCanvas;
                        if (targetCanvas != null) {
                            targetCanvas.drawPath(drawAction.path, this.maskPaint);
                        }
                    } else {
                        Canvas targetCanvas = this.drawCanvas;
                        if (targetCanvas != null) {
                            targetCanvas.drawPath(drawAction.path, this.redFillPaint);
                        }
                    }
                    break;
                case 2:
                    Paint brushStroke = this.brushPaint;
                    // The width comes from each action's own brushSize, so changing brushSize
                    // later leaves strokes already recorded unchanged.
                    brushStroke.setStrokeWidth(drawAction.brushSize * 2);
                    for (Object element : drawAction.brushShapes) {
                        BrushShape shape = (BrushShape) element;
                        if (shape instanceof LineShape) {
                            Canvas targetCanvas = this.drawCanvas;
                            if (targetCanvas != null) {
                                LineShape line = (LineShape) shape;
                                targetCanvas.drawLine(line.startX, line.startY, line.endX, line.endY, brushStroke);
                            }
                        } else if (shape instanceof PointShape) {
                            Canvas targetCanvas = this.drawCanvas;
                            if (targetCanvas != null) {
                                PointShape point = (PointShape) shape;
                                // Dots are filled circles whose radius is the brush size stored in
                                // the PointShape.
                                targetCanvas.drawCircle(point.startX, point.startY, point.radius, this.brushDotPaint);
                            }
                        }
                    }
                    break;
                case 3:
                    Paint eraserStroke = this.eraserPaint;
                    // The shapes are the same as for ordinal 2, but the clearing paints cut holes
                    // in what earlier actions painted.
                    eraserStroke.setStrokeWidth(drawAction.brushSize * 2);
                    for (Object element : drawAction.brushShapes) {
                        BrushShape shape = (BrushShape) element;
                        if (shape instanceof LineShape) {
                            Canvas targetCanvas = this.drawCanvas;
                            if (targetCanvas != null) {
                                LineShape line = (LineShape) shape;
                                targetCanvas.drawLine(line.startX, line.startY, line.endX, line.endY, eraserStroke);
                            }
                        } else if (shape instanceof PointShape) {
                            Canvas targetCanvas = this.drawCanvas;
                            if (targetCanvas != null) {
                                PointShape point = (PointShape) shape;
                                targetCanvas.drawCircle(point.startX, point.startY, point.radius, this.eraserDotPaint);
                            }
                        }
                    }
                    break;
                case 1:
                    // The test is the reverse of ordinal 0: a closed path clears its inside, and
                    // an open one gets the white outline.
                    if (Intrinsics.areEqual((PointF) CollectionsKt.first(drawAction.pathPoints), (PointF) CollectionsKt.last(drawAction.pathPoints))) {
                        Canvas targetCanvas = this.drawCanvas;
                        if (targetCanvas != null) {
                            targetCanvas.drawPath(drawAction.path, this.clearFillPaint);
                        }
                    } else {
                        Canvas targetCanvas = this.drawCanvas;
                        if (targetCanvas != null) {
                            targetCanvas.drawPath(drawAction.path, this.maskPaint);
                        }
                    }
                    break;
            }
        }
        Bitmap bitmap = this.drawnBitmap;
        // The offscreen bitmap is placed at the top-left of imageBounds, which undoes the offset
        // subtracted from every stored point.
        if (bitmap != null && canvas != null) {
            setAlpha(0.4f);
            RectF imageBounds = this.imageBounds;
            canvas.drawBitmap(bitmap, imageBounds.left, imageBounds.top, this.brushDotPaint);
        }
    }

    public final void setOnBrushChange(Function0 onBrushChange) {
        this.onBrushChange = onBrushChange;
    }

    public final void setSelectedAutoAiTab(AutoAiTab autoAiTab) {
        Intrinsics.checkNotNullParameter(autoAiTab, "autoAiTab");
        this.autoAiTab = autoAiTab;
        // Redraws so the overlay for the new tab replaces the old one.
        invalidate();
    }

    public final void setTextMask(String textMask) {
        Intrinsics.checkNotNullParameter(textMask, "textMask");
        // Reloaded whenever the source changes, so a rescan or a new photo replaces the overlay.
        // An empty string clears it.
        if (!textMask.equals(this.textMaskSource)) {
            this.textMaskSource = textMask;
            Bitmap bitmap;
            if (textMask.length() > 0) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                bitmap = BitmapLoader.loadBitmap(context, textMask);
            } else {
                bitmap = null;
            }
            this.textMaskBitmap = bitmap;
            invalidate();
        }
    }

    public final void setTextMaskVisibility(boolean visible) {
        // The overlay also needs autoAiTab to be TEXT before it shows.
        this.textMaskVisible = visible;
        invalidate();
    }

    public final void setToggleMaskSelect(Function2 toggleMaskSelect) {
        this.toggleMaskSelect = toggleMaskSelect;
    }

    public final void setWireMask(String wireMask) {
        Intrinsics.checkNotNullParameter(wireMask, "wireMask");
        // Same reload rule as setTextMask.
        if (!wireMask.equals(this.wireMaskSource)) {
            this.wireMaskSource = wireMask;
            Bitmap bitmap;
            if (wireMask.length() > 0) {
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                bitmap = BitmapLoader.loadBitmap(context, wireMask);
            } else {
                bitmap = null;
            }
            this.wireMaskBitmap = bitmap;
            invalidate();
        }
    }

    public final void setWireMaskVisibility(boolean visible) {
        this.wireMaskVisible = visible;
        invalidate();
    }

    public final void ensureDrawingBitmap() {
        // Both sizes are truncated to int before the test, so a width below 1, such as 0.6, counts
        // as zero; bounds of 1080 by 720.5 give a bitmap of 1080 by 720.
        if (((int) this.imageBounds.width()) != 0 && ((int) this.imageBounds.height()) != 0) {
            int width = (int) this.imageBounds.width();
            Bitmap bitmap = Bitmap.createBitmap(width, (int) this.imageBounds.height(), Bitmap.Config.ARGB_8888);
            // Each successful call replaces the bitmap and canvas with new empty ones, and the
            // next onDraw replays undoStack into them.
            this.drawCanvas = new Canvas(bitmap);
            this.drawnBitmap = bitmap;
            return;
        }
        LayoutException e = new LayoutException();
        Timber.tag("LogService");
        // On a zero size any previous bitmap is kept and only an error is logged.
        Timber.e(e, "Image hasn't been laid out yet");
    }

    public final void addPoint(float x, float y) {
        // Input outside MANUAL mode is ignored, with no callback and no redraw.
        if (this.selectionMode != SelectionMode.MANUAL) {
            return;
        }
        // Lasso points build a path: the first point starts it with moveTo and later ones extend
        // it with lineTo, while pathPoints keeps every point so onDraw can test whether the path
        // closed.
        if (this.brushType == BrushType.LASSO_PLUS || this.brushType == BrushType.LASSO_MINUS) {
            startStroke();
            BrushAction stroke = CollectionsKt.last(this.undoStack);
            if (stroke != null) {
                float pathX = x - this.imageBounds.left;
                float pathY = y - this.imageBounds.top;
                if (!stroke.path.isEmpty()) {
                    stroke.path.lineTo(pathX, pathY);
                } else {
                    stroke.path.moveTo(pathX, pathY);
                }
                stroke.pathPoints.add(new PointF(pathX, pathY));
            }
        } else {
            double dx = x - this.lastPoint.x;
            double dy = y - this.lastPoint.y;
            // A segment is drawn only when the move is longer than 10 px and the previous point
            // has positive coordinates; from (100, 100), a move to (106, 108) is exactly 10 px and
            // gives a dot, while (112, 116) is 20 px away and gives a line.
            boolean farEnough = (float) Math.sqrt((float) Math.pow(dx, 2) + (float) Math.pow(dy, 2)) > ((float) 10) && this.lastPoint.x > 0.0f && this.lastPoint.y > 0.0f;
            if (farEnough) {
                startStroke();
                this.brushPaint.setStrokeWidth(this.brushSize * 2);
                BrushAction stroke = CollectionsKt.last(this.undoStack);
                if (stroke != null) {
                    float startX = this.lastPoint.x - this.imageBounds.left;
                    float startY = this.lastPoint.y - this.imageBounds.top;
                    float endX = x - this.imageBounds.left;
                    float endY = y - this.imageBounds.top;
                    // Line ends are stored relative to imageBounds; with left 20 and top 50, the
                    // move from (100, 100) to (112, 116) is stored as (80, 50) to (92, 66).
                    stroke.brushShapes.add(new LineShape(startX, startY, endX, endY));
                }
            } else {
                // Short moves and the first point record a dot of brushSize radius at the
                // image-relative position.
                startStroke();
                BrushAction current = this.currentStroke;
                if (current != null) {
                    float pointX = x - this.imageBounds.left;
                    float pointY = y - this.imageBounds.top;
                    current.brushShapes.add(new PointShape(pointX, pointY, this.brushSize));
                }
                BrushAction last = CollectionsKt.last(this.undoStack);
                if (last != null) {
                    float pointX = x - this.imageBounds.left;
                    float pointY = y - this.imageBounds.top;
                    last.brushShapes.add(new PointShape(pointX, pointY, this.brushSize));
                }
            }
            // Only the brush branch updates lastPoint, so the next brush point measures its
            // distance from here.
            this.lastPoint.set(x, y);
        }
        // The listener is notified after each accepted point, lasso or brush, before the redraw is
        // requested.
        Function0 callback = this.onBrushChange;
        if (callback != null) {
            callback.invoke();
        }
        invalidate();
    }
}
