package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EditHistoryTest {
    static final int BACKGROUND = Color.rgb(200, 220, 240);
    static final int SQUARE = Color.rgb(220, 40, 40);
    static final int DISC = Color.rgb(30, 120, 30);

    static void remove(RemoveObjectActivity activity, int x, int y) {
        EditorHarness.tapPhoto(activity, x, y);
        activity.binding.vRemove.performClick();
        EditorHarness.await(() -> EditorHarness.isBackground(EditorHarness.pixel(activity, x, y)), 5000);
    }

    static void click(RemoveObjectActivity activity, boolean undo, int x, int y, int colour) {
        (undo ? activity.binding.btnUndo : activity.binding.btnRedo).performClick();
        EditorHarness.await(() -> EditorHarness.pixel(activity, x, y) == colour, 5000);
        assertEquals(colour, EditorHarness.pixel(activity, x, y));
    }

    @Test
    public void undoRedoAndRevertOfARemoval() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        remove(activity, 60, 70);
        click(activity, true, 60, 70, SQUARE);
        assertTrue(activity.binding.btnRedo.isEnabled());
        click(activity, false, 60, 70, BACKGROUND);

        assertTrue(activity.binding.btnUndo.performLongClick());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView body = dialog.findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.popup_revert_body), body.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorHarness.await(() -> EditorHarness.pixel(activity, 60, 70) == SQUARE, 5000);
        assertEquals(SQUARE, EditorHarness.pixel(activity, 60, 70));
        assertFalse(activity.getViewModel().hasPendingEdits());
        assertFalse(activity.binding.btnUndo.isEnabled());
        assertFalse(activity.binding.btnRedo.isEnabled());
    }

    @Test
    public void undoStepsBackOneRemovalAtATimeAndANewRemovalDropsRedo() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        remove(activity, 60, 70);
        remove(activity, 170, 100);
        click(activity, true, 170, 100, DISC);
        assertTrue(EditorHarness.isBackground(EditorHarness.pixel(activity, 60, 70)));
        click(activity, true, 60, 70, SQUARE);
        click(activity, false, 60, 70, BACKGROUND);
        assertEquals(DISC, EditorHarness.pixel(activity, 170, 100));

        remove(activity, 170, 100);
        assertTrue(EditorHarness.isBackground(EditorHarness.pixel(activity, 170, 100)));
        assertEquals(2, activity.getViewModel().editHistory.undoStack.size());
        assertTrue(activity.getViewModel().editHistory.redoStack.isEmpty());
        assertFalse(activity.binding.btnRedo.isEnabled());
    }
}
