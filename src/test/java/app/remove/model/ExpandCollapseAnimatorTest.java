/*
 * Drives ExpandCollapseAnimator on a 300 px view between 100 and 300 px. It moves time either by
 * idling the main looper or by setting the play time directly. The test checks three things:
 * asking for the current state starts nothing, a repeated collapse does not restart the motion,
 * and a paused half collapse can be reversed to full height.
 */
package app.remove.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ExpandCollapseAnimatorTest {

    /**
     * Idles the main looper for the given time and returns the laid-out height.
     */
    static int after(View view, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return view.getHeight();
    }

    @Test
    public void collapsesAndExpandsTheHeightIn200msIgnoringARepeat() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        View view = new View(activity);
        root.addView(view, new FrameLayout.LayoutParams(100, 300));
        activity.setContentView(root);
        ExpandCollapseAnimator animator = new ExpandCollapseAnimator(view, 100f, 300f);
        ValueAnimator timeline = animator.animator;
        assertEquals(300, after(view, 100));
        animator.setExpanded(true);
        // The view is already expanded, so nothing starts.
        assertFalse(timeline.isStarted());

        animator.setExpanded(false);
        // Halfway through the 200 ms collapse from 300 to 100, the height is 150.
        timeline.setCurrentPlayTime(100);
        assertEquals(150, view.getLayoutParams().height);
        // A second collapse in mid-motion leaves the height where it was and does not restart from
        // 300.
        animator.collapse();
        assertEquals(150, view.getLayoutParams().height);
        assertEquals(100, after(view, 250));

        animator.setExpanded(true);
        assertEquals(300, after(view, 250));
        // reversing half way ends at the full height, not beyond it
        animator.collapse();
        timeline.setCurrentPlayTime(100);
        // Paused at 150 px, the height holds through the next 50 ms.
        timeline.pause();
        assertEquals(150, after(view, 50));
        animator.setExpanded(true);
        assertEquals(300, after(view, 250));
    }
}
