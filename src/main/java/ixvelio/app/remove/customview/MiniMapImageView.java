/*
 * Paints a magnified copy of the pad into a reusable bitmap and shows it as this view's image.
 * update does all the work: it keeps a frame the size of the view and draws the pad through a
 * transform that centres the finger and scales by two. It then adds the tool marker, unscaled, at
 * the centre.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Magnifier shown while drawing on the pad: the pad around the finger, enlarged, with the brush
 * outline (or a cross-hair for the lasso) at its centre. The pad hides it when the finger lifts.
 */
public final class MiniMapImageView extends AppCompatImageView {
    public static final float MAGNIFICATION = 2.0f;
    public final Paint outlinePaint;
    public Bitmap frame;

    public MiniMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2.0f);
        this.outlinePaint = paint;
    }

    /**
     * Redraws the magnified pad around the screen point (x, y) of the pad. radius is the brush
     * radius on screen; isBrush is false for the lasso.
     */
    public final void update(IxveLioPadView pad, float x, float y, float radius, boolean isBrush) {
        // Shown even before it has a size; that call then draws nothing, and drawing starts once a
        // later call sees a size.
        setVisibility(VISIBLE);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        // Reallocated only when the view's size differs, so most calls reuse one bitmap.
        if (this.frame == null || this.frame.getWidth() != width || this.frame.getHeight() != height) {
            this.frame = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(this.frame);
        canvas.drawColor(Color.BLACK);
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        canvas.save();
        canvas.translate(centerX, centerY);
        canvas.scale(MAGNIFICATION, MAGNIFICATION);
        // Maps the finger point to the centre: with a 200 by 200 view and a finger at (300, 400),
        // a pad point 10 pixels to its right lands at 100 + 2 × 10 = 120.
        canvas.translate(-x, -y);
        pad.draw(canvas);
        canvas.restore();
        if (isBrush) {
            canvas.drawCircle(centerX, centerY, radius * MAGNIFICATION, this.outlinePaint);
        } else {
            canvas.drawLine(centerX - 12.0f, centerY, centerX + 12.0f, centerY, this.outlinePaint);
            canvas.drawLine(centerX, centerY - 12.0f, centerX, centerY + 12.0f, this.outlinePaint);
        }
        setImageBitmap(this.frame);
        invalidate();
    }
}
