/*
 * Tests the editor's first-run tutorial and its one-time tooltips. The first test steps through
 * both tutorial pages with Next. It then reopens the editor to check that the tutorial is gone and
 * that the lasso and removal tips each appear only once. The second test ends each step with a tap
 * on its spotlight or on dismiss. It checks which tool is selected and which of the two seen
 * flags, SHOWN_AI_TUTORIAL and show_brush, was stored. Stored flags carry over between opens
 * within a test, so the order of the opens matters.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.model.SelectionMode;
import app.remove.utils.SharedUtils;
import databinding.TutorialViews;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TutorialTest {

    /**
     * The most recent popup window shown in the application; comparing it by identity with
     * assertSame tells whether a tip was shown again.
     */
    private static PopupWindow tip() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    private static String text(PopupWindow tip) {
        return ((TextView) tip.getContentView()).getText().toString();
    }

    private static boolean flag(String key) {
        return SharedUtils.getBoolean(key, false, SharedUtils.getPreferences());
    }

    /**
     * Waits up to 3000 ms for the photo to reach the pad's main image view and then reports
     * whether it arrived; it is used after each way of closing the tutorial.
     */
    private static boolean photoShown(RemoveObjectActivity a) {
        EditorHarness.await(() -> ((ImageView) a.binding.vSnapPad.binding.imgMain).getDrawable() != null, 3000);
        return ((ImageView) a.binding.vSnapPad.binding.imgMain).getDrawable() != null;
    }

    @Test
    public void firstOpenWalksTheTutorialAndEachTipShowsOnce() throws Exception {
        File photo = EditorHarness.writePhoto();
        RemoveObjectActivity a = EditorHarness.open(photo, null, null).get();
        TutorialViews t = a.tutorialBinding;
        // On first open the tutorial starts on its Auto AI page, the brush page is INVISIBLE, and
        // the brush tooltip is already the latest popup.
        assertEquals(View.VISIBLE, t.rootView.getVisibility());
        assertEquals(View.VISIBLE, t.aiTutorialView.getVisibility());
        assertEquals(View.INVISIBLE, t.brushTutorialView.getVisibility());
        assertEquals(a.getString(R.string.tutorial_prompt_select_autoai), t.tvPrompt.getText().toString());
        Object clip = t.animationView.getComposition();
        assertNotNull(clip);
        assertEquals(a.getString(R.string.tooltip_brush), text(tip()));

        t.btnNext.performClick();
        assertEquals(View.INVISIBLE, t.aiTutorialView.getVisibility());
        assertEquals(View.VISIBLE, t.brushTutorialView.getVisibility());
        assertEquals(a.getString(R.string.tutorial_prompt_select_brush), t.tvPrompt.getText().toString());
        // Next loads a different animation, so the composition must be a different object from the
        // one captured on the first page.
        assertNotSame(clip, t.animationView.getComposition());
        t.btnNext.performClick();
        // Finishing the second page hides the tutorial with GONE and stores both seen flags.
        assertEquals(View.GONE, t.rootView.getVisibility());
        assertTrue(flag("SHOWN_AI_TUTORIAL") && flag("show_brush"));
        assertTrue(photoShown(a));

        // With both flags stored, the reopened editor has a null tutorial binding and shows the
        // lasso tip instead.
        a = EditorHarness.open(photo, null, null).get();
        assertNull(a.tutorialBinding);
        PopupWindow lasso = tip();
        assertEquals(a.getString(R.string.tooltip_lasso), text(lasso));
        // A third open adds no popup, so the latest window is still the same lasso tip object.
        a = EditorHarness.open(photo, null, null).get();
        assertSame(lasso, tip());

        // The removal tip comes with the first Remove button, once.
        EditorHarness.drag(a.binding.vSnapPad, 100, 200, 260, 220);
        EditorHarness.settle();
        PopupWindow removal = tip();
        assertEquals(a.getString(R.string.tooltip_removal), text(removal));
        // Undo followed by redo brings the Remove button back, yet the latest popup is still the
        // same removal tip, so it is not shown a second time.
        a.binding.btnUndo.performClick();
        a.binding.btnRedo.performClick();
        EditorHarness.settle();
        assertSame(removal, tip());
    }

    @Test
    public void dismissAndSpotlightTapsEndTheirStepAsTheListenerSays() throws Exception {
        File photo = EditorHarness.writePhoto();
        RemoveObjectActivity a = EditorHarness.open(photo, null, null).get();
        // A tap on the Auto AI spotlight ends the whole tutorial, selects the AUTO tool and stores
        // only SHOWN_AI_TUTORIAL.
        a.tutorialBinding.aiTutorialView.performClick();
        assertEquals(View.GONE, a.tutorialBinding.rootView.getVisibility());
        assertEquals(SelectionMode.AUTO, a.binding.vSnapPad.getCurrentTool());
        assertTrue(flag("SHOWN_AI_TUTORIAL"));
        assertFalse(flag("show_brush"));
        assertTrue(photoShown(a));

        // The brush step is still unseen, so the tutorial comes again.
        a = EditorHarness.open(photo, null, null).get();
        TutorialViews t = a.tutorialBinding;
        // Dismiss closes the tutorial without storing show_brush, so the next open still shows it.
        t.tvDismiss.performClick();
        assertEquals(View.GONE, t.rootView.getVisibility());
        assertFalse(flag("show_brush"));
        assertTrue(photoShown(a));

        a = EditorHarness.open(photo, null, null).get();
        t = a.tutorialBinding;
        // Next moves to the brush page, and the bottom tools' auto button is clicked before the
        // brush spotlight. The spotlight tap still ends on MANUAL and stores show_brush.
        t.btnNext.performClick();
        a.binding.bottomToolsView.autoView.performClick();
        t.brushTutorialView.performClick();
        assertEquals(View.GONE, t.rootView.getVisibility());
        assertEquals(SelectionMode.MANUAL, a.binding.vSnapPad.getCurrentTool());
        assertTrue(flag("show_brush"));
        assertTrue(photoShown(a));
    }
}
