/*
 * Each property setter invalidates the view, so assigning any of them triggers a redraw. onDraw
 * uses the cut-out, or the layer when there is no cut-out, as the base size. It fits that base
 * into the view and draws the layer, cut-out and mask in the base's coordinates. captureResult
 * reuses the same layer-then-cut-out drawing off screen at the base's full size.
 */
package ixvelio.app.remove.screen.removebg.customview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * The remove-background canvas: the background [layer], the cut-out [image] over it and the [mask]
 * being edited as a translucent overlay, fitted to the view. [brushSize] shows as a circle.
 */
class RemoveBackgroundEditorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    var layer: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }
    var image: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }
    var mask: Bitmap? = null
        set(value) {
            field = value
            invalidate()
        }
    var brushSize = 0
        set(value) {
            field = value
            invalidate()
        }

    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)
    /**
     * Alpha 110 of 255 makes the mask about 43% opaque over the result.
     */
    private val maskPaint = Paint(Paint.FILTER_BITMAP_FLAG).apply { alpha = 110 }
    private val brushPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val base = image ?: layer
        if (base != null) {
            // Uniform fit: a 2000x1000 base in a 1080x1920 view gives min(0.54, 1.92) = 0.54, so
            // it is drawn at 1080x540.
            val scale = min(width.toFloat() / base.width, height.toFloat() / base.height)
            canvas.save()
            // Centres the fitted image; in that example the offset is (0, (1920 - 540) / 2) = (0,
            // 690).
            canvas.translate((width - base.width * scale) / 2f, (height - base.height * scale) / 2f)
            canvas.scale(scale, scale)
            drawResult(canvas, base.width, base.height)
            // The mask is stretched onto the base's bounds, so a mask of another size still lines
            // up with the image.
            mask?.let { canvas.drawBitmap(it, null, Rect(0, 0, base.width, base.height), maskPaint) }
            canvas.restore()
        }
        if (brushSize > 0) {
            // Drawn after restore in view pixels, so the circle stays at the view centre and does
            // not scale with the image; its diameter equals brushSize.
            canvas.drawCircle(width / 2f, height / 2f, brushSize / 2f, brushPaint)
        }
    }

    private fun drawResult(canvas: Canvas, width: Int, height: Int) {
        val bounds = Rect(0, 0, width, height)
        layer?.let { canvas.drawBitmap(it, null, bounds, bitmapPaint) }
        image?.let { canvas.drawBitmap(it, null, bounds, bitmapPaint) }
    }

    /**
     * Renders the layer with the cut-out over it, at the cut-out's size, and hands the bitmap to
     * [callback]. With nothing shown there is nothing to capture.
     */
    fun captureResult(callback: (Bitmap) -> Unit) {
        val base = image ?: layer ?: return
        // The mask is not drawn here, so the captured bitmap holds only the layer and the cut-out.
        val result = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
        drawResult(Canvas(result), base.width, base.height)
        callback(result)
    }
}
