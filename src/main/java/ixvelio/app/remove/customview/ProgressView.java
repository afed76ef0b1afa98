/*
 * Draws a horizontal bar as two rounded rectangles: a background track filling the view and a
 * foreground fill whose width is a fraction of the track. The fraction is progress divided by 100,
 * or progressFraction while the ValueAnimator runs. updateSecondRect recomputes the fill and
 * requests a redraw whenever the size or the restored progress changes. Attributes read once in
 * the constructor set the colors, the corner radius, the starting progress and whether the
 * animator runs while the view is attached and visible. Progress survives recreation through a
 * Bundle that is saved and restored under fixed keys.
 */
package ixvelio.app.remove.customview;

import kotlin.jvm.internal.Intrinsics;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import kotlin.Pair;

import listeners.ProgressUpdateListener;

import androidx.core.os.BundleKt;

import ixvelio.app.remove.R;

public final class ProgressView extends View {
    public static final int DEFAULT_PROGRESS = 0;
    public final Paint backgroundPaint;
    public final float cornerRadius;
    public final Paint foregroundPaint;
    public final RectF firstRect = new RectF();
    public final RectF secondRect = new RectF();
    public int progress;
    /**
     * Read only while the animator is running; otherwise the fill follows progress.
     */
    public float progressFraction;
    /**
     * Taken from the pvIndeterminate attribute; onAttachedToWindow and setVisibility use it to
     * decide whether the animator starts or is cancelled.
     */
    public final boolean autoStart;
    public final ValueAnimator animator;

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Animates linearly from 0 to 1 in 800 ms, then back, forever, so one full sweep out and
        // back takes 1600 ms; each frame goes to the ProgressUpdateListener built with this view.
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.addUpdateListener(new ProgressUpdateListener(this));
        this.animator = animator;
        // Each attribute falls back to the default given beside it, and the finally block recycles
        // the TypedArray even when a lookup throws.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ProgressView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(typedArray, "obtainStyledAttributes(...)");
        try {
            int backgroundColor = typedArray.getColor(R.styleable.ProgressView_pvBackgroundColor, Color.parseColor("#E8EAED"));
            int foregroundColor = typedArray.getColor(R.styleable.ProgressView_pvProgressColor, Color.parseColor("#C393FF"));
            // The default radius of 0 gives square corners on both rectangles.
            this.cornerRadius = typedArray.getDimension(R.styleable.ProgressView_pvRadius, 0.0f);
            this.autoStart = typedArray.getBoolean(R.styleable.ProgressView_pvIndeterminate, false);
            this.progress = typedArray.getInteger(R.styleable.ProgressView_pvProgress, DEFAULT_PROGRESS);
            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(backgroundColor);
            backgroundPaint.setAntiAlias(true);
            backgroundPaint.setStyle(Paint.Style.FILL);
            this.backgroundPaint = backgroundPaint;
            // No style is set, so the fill paint keeps Paint's default FILL style.
            Paint foregroundPaint = new Paint();
            foregroundPaint.setAntiAlias(true);
            foregroundPaint.setColor(foregroundColor);
            this.foregroundPaint = foregroundPaint;
        } finally {
            typedArray.recycle();
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only autoStart views animate on attach; for the others any running animation is
        // cancelled, so updateSecondRect uses progress.
        if (this.autoStart) {
            this.animator.start();
        } else {
            this.animator.cancel();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animation once the view leaves the window, so frames stop arriving
        // for a detached view.
        animator.cancel();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track is drawn first and the fill second, so the fill paints over the track; both
        // rectangles stay empty until onSizeChanged has run.
        if (canvas != null) {
            canvas.drawRoundRect(this.firstRect, this.cornerRadius, this.cornerRadius, this.backgroundPaint);
        }
        if (canvas != null) {
            canvas.drawRoundRect(this.secondRect, this.cornerRadius, this.cornerRadius, this.foregroundPaint);
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // Reads the same key that onSaveInstanceState writes, then rebuilds the fill at once
            // from the restored value.
            this.progress = bundle.getInt("progress");
            updateSecondRect();
            super.onRestoreInstanceState(bundle.getParcelable("superState"));
            return;
        }
        // Any other state type goes straight to the superclass without touching progress.
        super.onRestoreInstanceState(state);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        // The superclass state is wrapped in the Bundle beside progress, so onRestoreInstanceState
        // must unwrap superState before passing it on.
        return BundleKt.bundleOf(new Pair("progress", Integer.valueOf(this.progress)), new Pair("superState", super.onSaveInstanceState()));
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        // The track always spans the whole view, and the fill is recomputed against the new width;
        // for example, w 300 with progress 40 gives a fill 120 wide.
        this.firstRect.set(0.0f, 0.0f, w, h);
        updateSecondRect();
    }

    /**
     * Sets the fill: the animated fraction of the width while the animator runs, otherwise the
     * progress percentage.
     */
    public final void updateSecondRect() {
        // With the animator idle, progress 25 gives 0.25; dividing by the float 100.0f keeps the
        // fraction from truncating to 0.
        float fraction = this.animator.isRunning() ? this.progressFraction : this.progress / 100.0f;
        this.secondRect.set(0.0f, 0.0f, this.firstRect.width() * fraction, this.firstRect.height());
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // INVISIBLE and GONE both cancel; becoming visible restarts the animator only when
        // autoStart is set.
        boolean visible = visibility == VISIBLE;
        if (visible && this.autoStart) {
            this.animator.start();
        } else {
            this.animator.cancel();
        }
    }
}
