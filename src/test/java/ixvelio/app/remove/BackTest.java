/*
 * Checks the editor's back button. With no edits, the activity finishes at once. After one edit,
 * it shows the back confirmation dialog, where the negative button keeps the editor open and the
 * positive one closes it. Both activities open the same photo file, written once.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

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
public class BackTest {

    @Test
    public void backClosesAtOnceWithoutEditsAndAsksFirstWithThem() throws Exception {
        EditorHarness.skipTutorial();
        File photo = EditorHarness.writePhoto();
        RemoveObjectActivity a = EditorHarness.open(photo, null, null).get();
        a.binding.imgBack.performClick();
        assertTrue(a.isFinishing());

        RemoveObjectActivity b = EditorHarness.open(photo, null, null).get();
        EditorHarness.markAndRemove(b);
        b.binding.imgBack.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(b.getString(R.string.popup_back_body), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // The negative click may post work, so the looper runs before checking that the activity
        // is still open.
        EditorHarness.settle();
        assertFalse(b.isFinishing());
        // A second back press opens a new dialog, read through getLatestDialog.
        b.binding.imgBack.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Finishing after the positive button may go through posted work, so the test waits up to
        // a second.
        EditorHarness.await(b::isFinishing, 1000);
        assertTrue(b.isFinishing());
    }
}
