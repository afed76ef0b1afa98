/*
 * Ignores any press that starts away from the thumb, and opens with the thumb at the middle of its
 * range.
 */
package ixvelio.app.remove.customview;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatSeekBar;

/**
 * Seek bar that moves only by dragging its thumb: a touch on the track does not jump to that
 * position. Its range is 0..10000.
 */
public final class UnSeekableSeekBar extends AppCompatSeekBar {
    public static final int MAX = 10000;

    public UnSeekableSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMax(MAX);
        setProgress(MAX / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // Copied because getBounds returns the drawable's live rect, which offsetting would
            // move.
            Rect thumb = new Rect(getThumb().getBounds());
            // The bounds are relative to the track; this shifts them into the view's coordinates.
            thumb.offset(getPaddingLeft() - getThumbOffset(), getPaddingTop());
            // A finger is wider than the thumb, so the thumb's own height is added on each side.
            thumb.inset(-thumb.height(), -thumb.height());
            // A 40 by 40 thumb thus gets a 120 by 120 target; returning false on a miss leaves the
            // rest of that gesture unhandled here.
            if (!thumb.contains((int) event.getX(), (int) event.getY())) {
                return false;
            }
        }
        return super.onTouchEvent(event);
    }
}
