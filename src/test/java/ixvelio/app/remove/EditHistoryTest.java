/*
 * Drives undo, redo and revert in the editor and checks pixels of the shown image and the boxes
 * the object scan draws on the pad. A removal taps a photo pixel to select an object, then presses
 * remove. The square is at (60,70) and the disc at (170,100), both in photo pixels. Each undo or
 * redo waits until the expected colour appears, because the image updates after background work.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditHistoryTest {
    /**
     * These match the colours writePhoto paints, so an unedited pixel inside a shape compares
     * exactly.
     */
    static final int BACKGROUND = Color.rgb(200, 220, 240);
    static final int SQUARE = Color.rgb(220, 40, 40);
    static final int DISC = Color.rgb(30, 120, 30);

    /**
     * Waits with isBackground rather than an exact colour, because the filled area need not match
     * the background bit for bit.
     */
    static void remove(RemoveObjectActivity activity, int x, int y) {
        EditorHarness.tapPhoto(activity, x, y);
        activity.binding.vRemove.performClick();
        EditorHarness.await(() -> EditorHarness.isBackground(EditorHarness.pixel(activity, x, y)), 5000);
    }

    /**
     * undo picks btnUndo, otherwise btnRedo; the assert after the wait fails the test when the
     * colour never came, since await returns quietly on timeout.
     */
    static void click(RemoveObjectActivity activity, boolean undo, int x, int y, int colour) {
        (undo ? activity.binding.btnUndo : activity.binding.btnRedo).performClick();
        EditorHarness.await(() -> EditorHarness.pixel(activity, x, y) == colour, 5000);
        assertEquals(colour, EditorHarness.pixel(activity, x, y));
    }

    /** Whether one drawing of the pad shows the box of the square (mask id 1): a pixel on its left edge. */
    static boolean squareBoxShown(RemoveObjectActivity activity) {
        SnapDrawingView drawing = activity.binding.vSnapPad.binding.vIxveLio;
        // findFirst().get() throws when no detected object has mask id 1, so a scan must have run
        // first.
        RectF box = drawing.detectedObjects.entrySet().stream()
                .filter(entry -> entry.getKey().getRequiredMaskId().equals("1")).findFirst().get().getValue();
        // Reads a fresh drawing at the box's left edge and vertical middle; 0 there means fully
        // transparent, so nothing was drawn.
        return EditorHarness.drawn(drawing).getPixel((int) box.left, (int) box.centerY()) != 0;
    }

    @Test
    public void undoRedoAndRevertOfARemoval() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        assertTrue(squareBoxShown(activity));
        remove(activity, 60, 70);
        EditorHarness.settle();
        // The removed square leaves the pad: no box, and a tap there selects nothing.
        assertFalse(squareBoxShown(activity));
        EditorHarness.tapPhoto(activity, 60, 70);
        // After the removal, a tap where the square was selects no id at all.
        assertTrue(activity.binding.vSnapPad.getSelectedIds().isEmpty());
        click(activity, true, 60, 70, SQUARE);
        EditorHarness.settle();
        assertTrue(squareBoxShown(activity));
        // One undo leaves a step to redo, so redo becomes enabled.
        assertTrue(activity.binding.btnRedo.isEnabled());
        click(activity, false, 60, 70, BACKGROUND);
        EditorHarness.settle();
        assertFalse(squareBoxShown(activity));

        // A long press on undo opens the revert confirmation; performLongClick returns true only
        // when a listener handled the press.
        assertTrue(activity.binding.btnUndo.performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView body = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.popup_revert_body), body.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorHarness.await(() -> EditorHarness.pixel(activity, 60, 70) == SQUARE, 5000);
        assertEquals(SQUARE, EditorHarness.pixel(activity, 60, 70));
        // Revert returns to the unedited photo: no pending edits, undo and redo both disabled, and
        // the square's box back.
        assertFalse(activity.getViewModel().hasPendingEdits());
        assertFalse(activity.binding.btnUndo.isEnabled());
        assertFalse(activity.binding.btnRedo.isEnabled());
        assertTrue(squareBoxShown(activity));
    }

    @Test
    public void undoStepsBackOneRemovalAtATimeAndANewRemovalDropsRedo() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        remove(activity, 60, 70);
        remove(activity, 170, 100);
        // Undo reverses only the latest removal: the disc returns while the square stays removed.
        click(activity, true, 170, 100, DISC);
        assertTrue(EditorHarness.isBackground(EditorHarness.pixel(activity, 60, 70)));
        click(activity, true, 60, 70, SQUARE);
        click(activity, false, 60, 70, BACKGROUND);
        // Redoing the square removal does not bring back the disc removal, which is still undone.
        assertEquals(DISC, EditorHarness.pixel(activity, 170, 100));

        // A new removal after an undo clears the redo stack; the undo stack then holds the square
        // removal and this one, 2 entries.
        remove(activity, 170, 100);
        assertTrue(EditorHarness.isBackground(EditorHarness.pixel(activity, 170, 100)));
        assertEquals(2, activity.getViewModel().editHistory.undoStack.size());
        assertTrue(activity.getViewModel().editHistory.redoStack.isEmpty());
        assertFalse(activity.binding.btnRedo.isEnabled());
    }
}
