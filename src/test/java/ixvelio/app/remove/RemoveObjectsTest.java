/*
 * Robolectric tests of the Remove button on the harness photo, whose background is BACKGROUND and
 * whose wire is WIRE. Each test picks what to erase: it scans objects and taps them, draws a
 * stroke, or opens in wire mode and waits for the wire mask. It then taps Remove and waits until
 * the photo pixel at the target turns to the background. One removal adds one entry to the view
 * model's edit history, whatever mix of selections and strokes it covered.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.PointF;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.editor.RemoveObjectUiModel;
import app.remove.editor.RemoveObjectViewModel;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class RemoveObjectsTest {
    /**
     * The second and third tests compare pixels with equals, so a removed pixel must match this
     * colour exactly.
     */
    static final int BACKGROUND = Color.rgb(200, 220, 240);
    static final int WIRE = Color.rgb(10, 10, 10);

    @Test
    public void removeErasesTheSelectedObjectEachTime() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        // The square, then the disc, one removal right after the other.
        int[][] shapes = {{60, 70}, {170, 100}};
        for (int[] shape : shapes) {
            EditorHarness.tapPhoto(activity, shape[0], shape[1]);
            activity.binding.vRemove.performClick();
            // The loading dialog is up right after the tap and is checked again as gone once the
            // removal settles.
            assertTrue(activity.loadingDialog.isShowing());
            // The await allows up to 5000 ms for each shape's pixel to turn to background.
            EditorHarness.await(() -> EditorHarness.isBackground(EditorHarness.pixel(activity, shape[0], shape[1])), 5000);
            EditorHarness.settle();
            assertTrue(EditorHarness.isBackground(EditorHarness.pixel(activity, shape[0], shape[1])));
            assertFalse(activity.loadingDialog.isShowing());
            // Removing clears the pad's selection, so the next tap starts a new one.
            assertTrue(activity.binding.vSnapPad.getSelectedIds().isEmpty());
            assertTrue(activity.binding.btnUndo.isEnabled());
        }
        // Two Remove taps give two history entries.
        assertEquals(2, activity.getViewModel().editHistory.undoStack.size());
    }

    @Test
    public void strokesAndSelectedObjectsAreErasedAsOneMask() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        EditorHarness.tapPhoto(activity, 60, 70);
        // A brush stroke along the right part of the wire.
        activity.binding.bottomToolsView.manualView.performClick();
        // The stroke runs along y = 151 from x = 110 to 230. (170, 151) lies under it and must be
        // erased, while (20, 151) on the wire's left part lies outside it and keeps WIRE.
        PointF from = EditorHarness.onPad(activity, 110, 151);
        PointF to = EditorHarness.onPad(activity, 230, 151);
        EditorHarness.drag(activity.binding.vSnapPad, from.x, from.y, to.x, to.y);
        activity.binding.vRemove.performClick();
        EditorHarness.await(() -> EditorHarness.pixel(activity, 60, 70) == BACKGROUND, 5000);
        assertEquals(BACKGROUND, EditorHarness.pixel(activity, 60, 70));
        assertEquals(BACKGROUND, EditorHarness.pixel(activity, 170, 151));
        assertEquals(WIRE, EditorHarness.pixel(activity, 20, 151));
        // The square and the stroke removed together make one entry.
        assertEquals(1, activity.getViewModel().editHistory.undoStack.size());
        SnapDrawingView drawing = activity.binding.vSnapPad.binding.vIxveLio;
        assertTrue(drawing.undoStack.isEmpty());
    }

    @Test
    public void aWireRemovalFlagsTheWireAndNotTheText() throws Exception {
        EditorHarness.skipTutorial();
        // Opening with "remove_wire" leads the editor to build a wire mask, which the test waits
        // for before tapping Remove.
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), "remove_wire", null).get();
        RemoveObjectViewModel viewModel = activity.getViewModel();
        SnapDrawingView drawing = activity.binding.vSnapPad.binding.vIxveLio;
        EditorHarness.await(() -> drawing.wireMaskBitmap != null, 5000);
        activity.binding.vRemove.performClick();
        // (120, 151) is on the wire, so background there shows the wire was erased.
        EditorHarness.await(() -> EditorHarness.pixel(activity, 120, 151) == BACKGROUND, 5000);
        RemoveObjectUiModel state = (RemoveObjectUiModel) viewModel.editorState.getValue();
        assertTrue(state.isWireRemoved);
        assertFalse(state.isTextRemoved);
        assertTrue(viewModel.editHistory.current().isWireRemoved());
        assertFalse(viewModel.editHistory.current().isTextRemoved());
        // Once the wire is gone its mask is no longer shown.
        assertFalse(drawing.wireMaskVisible);

        // Undone, the wire is back, flagged as not removed, and shown to remove again.
        activity.binding.btnUndo.performClick();
        EditorHarness.await(() -> EditorHarness.pixel(activity, 120, 151) == WIRE, 5000);
        assertFalse(((RemoveObjectUiModel) viewModel.editorState.getValue()).isWireRemoved);
        assertTrue(drawing.wireMaskVisible);
    }
}
