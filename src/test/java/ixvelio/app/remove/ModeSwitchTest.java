/*
 * Robolectric test of the bottom bar's Auto and Manual switch. Each choice sets the pad's tool,
 * shows its own panel and hides the other, and decides what a one-finger drag does. In Auto the
 * drag moves the pad's pan; in Manual the same drag records a stroke and the pan stays where it
 * was.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;

import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.model.SelectionMode;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ModeSwitchTest {

    /** Drags one finger down the pad and answers how far the content moved before the finger lifts. */
    private static float scrolled(IxveLioPadView pad) {
        EditorHarness.touch(pad, MotionEvent.ACTION_DOWN, 180, 150);
        // Fifteen moves of 10 px from y = 160 to 300 make a 150 px drag from the down point at y =
        // 150.
        for (int y = 160; y <= 300; y += 10) {
            EditorHarness.touch(pad, MotionEvent.ACTION_MOVE, 180, y);
        }
        float moved = pad.getPanY();
        EditorHarness.touch(pad, MotionEvent.ACTION_UP, 180, 300);
        EditorHarness.settle();
        return moved;
    }

    @Test
    public void theModeSwitchSetsThePadToolItsPanelAndOneFingerScroll() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity a = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        IxveLioPadView pad = a.binding.vSnapPad;
        assertEquals(View.VISIBLE, a.binding.vEditor.getVisibility());
        // The pan before any drag is the baseline both modes are compared with.
        float pan = pad.getPanY();

        a.binding.bottomToolsView.autoView.performClick();
        assertEquals(SelectionMode.AUTO, pad.getCurrentTool());
        assertEquals(View.VISIBLE, a.binding.autoAiToolView.getVisibility());
        assertEquals(View.GONE, a.binding.vEditor.getVisibility());
        // assertNotEquals with a delta of 1 fails unless the pan moved by at least a pixel, so
        // Auto must really scroll, and the drag adds nothing to the drawing's stack.
        assertNotEquals(pan, scrolled(pad), 1f);
        assertTrue(pad.binding.vIxveLio.undoStack.isEmpty());

        a.binding.bottomToolsView.manualView.performClick();
        assertEquals(SelectionMode.MANUAL, pad.getCurrentTool());
        assertEquals(View.GONE, a.binding.autoAiToolView.getVisibility());
        assertEquals(View.VISIBLE, a.binding.vEditor.getVisibility());
        // In Manual the pan mid-drag equals the first baseline within 0.01, so the Auto scroll
        // left no lasting offset, and the drag becomes one stroke instead.
        assertEquals(pan, scrolled(pad), 0.01f);
        assertEquals(1, pad.binding.vIxveLio.undoStack.size());
    }
}
