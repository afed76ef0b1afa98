/*
 * Checks a ProgressView built from attributes. An indeterminate bar animates only while it is
 * attached and visible. A determinate bar draws its progress over the background with the given
 * corner radius. Its progress survives a save and restore into a new view. bar sets a blue
 * background, green progress, progress 40 and a 3 px radius. Each view is laid out at 200 by 10
 * px, so widths can be checked in pixels.
 */
package ixvelio.app.remove.customview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcelable;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ProgressViewTest {

    static ProgressView bar(Activity activity, String autoStart) {
        return new ProgressView(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.pvBackgroundColor, "#FF0000FF")
                .addAttribute(R.attr.pvProgressColor, "#FF00FF00")
                .addAttribute(R.attr.pvIndeterminate, autoStart)
                .addAttribute(R.attr.pvProgress, "40")
                .addAttribute(R.attr.pvRadius, "3px").build());
    }

    @Test
    public void animatesWhileShownDrawsItsProgressAndKeepsItAcrossRestore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        activity.setContentView(root);
        ProgressView moving = bar(activity, "true");
        root.addView(moving, new FrameLayout.LayoutParams(200, 10));
        // With pvIndeterminate true, the animator is already running once the view is added to the
        // parent.
        assertTrue(moving.animator.isRunning());
        moving.layout(0, 0, 200, 10);
        // Setting the play time to 400 ms makes the moving segment 100 px wide in the 200 px bar,
        // checked within half a pixel.
        moving.animator.setCurrentPlayTime(400);
        assertEquals(100f, moving.secondRect.width(), 0.5f);
        // Hiding the view stops the animator and showing it restarts it, and removing it from the
        // parent stops it again.
        moving.setVisibility(FrameLayout.GONE);
        assertFalse(moving.animator.isRunning());
        moving.setVisibility(FrameLayout.VISIBLE);
        assertTrue(moving.animator.isRunning());
        root.removeView(moving);
        assertFalse(moving.animator.isRunning());

        ProgressView still = bar(activity, "false");
        root.addView(still, new FrameLayout.LayoutParams(200, 10));
        // Idling the main looper for 400 ms confirms that the determinate bar never starts its
        // animator.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        assertFalse(still.animator.isRunning());
        assertEquals(3f, still.cornerRadius, 0f);
        Bitmap drawn = Bitmap.createBitmap(200, 10, Bitmap.Config.ARGB_8888);
        still.draw(new Canvas(drawn));
        // Progress 40 of a 200 px width ends the fill at 80 px, so pixel 40 has the green progress
        // colour and pixel 160 the blue background.
        assertEquals(0xFF00FF00, drawn.getPixel(40, 5));
        assertEquals(0xFF0000FF, drawn.getPixel(160, 5));

        Parcelable saved = still.onSaveInstanceState();
        // A view made without attributes starts at zero width. Restoring the saved state brings
        // back progress 40 and sets the segment to 40% of 200 = 80 px, without another layout
        // call.
        ProgressView restored = new ProgressView(activity, null);
        restored.layout(0, 0, 200, 10);
        assertEquals(0f, restored.secondRect.width(), 0f);
        restored.onRestoreInstanceState(saved);
        assertEquals(40, restored.progress);
        assertEquals(80f, restored.secondRect.width(), 0f);
    }
}
