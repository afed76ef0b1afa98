/*
 * Checks SaveButton in the opened editor. It shows which of its two rows, save-available or
 * reach-limit, appears for each state. It also checks that the click callback runs from both rows
 * and that the counter badge shows only for a non-null count.
 */
package ixvelio.app.remove.customview;

import static org.junit.Assert.*;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.remove.model.SaveState;
import app.remove.utils.SharedUtils;
import ixvelio.app.remove.EditorHarness;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SaveButtonTest {

    @Test
    public void showsTheRowOfEachStateAndItsCounterAndRunsTheCallbackFromBothRows() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        SaveButton save = activity.binding.tvSave;
        View row = save.binding.saveAvailable;
        View limit = save.binding.reachLimit;
        // At first the save row is visible but disabled, while the limit row and the counter are
        // GONE.
        assertEquals(View.VISIBLE, row.getVisibility());
        assertFalse(row.isEnabled());
        assertEquals(View.GONE, limit.getVisibility());
        assertEquals(View.GONE, save.binding.counter.getVisibility());

        // Storing 3 uses under USAGE_COUNT_remove_object and calling updateRemoveState switches to
        // the reach-limit row. Clicking it before any callback is set opens a dialog.
        SharedUtils.getPreferences().edit().putInt("USAGE_COUNT_remove_object", 3).commit();
        activity.updateRemoveState();
        assertEquals(View.GONE, row.getVisibility());
        assertEquals(View.VISIBLE, limit.getVisibility());
        limit.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // ENABLE shows the save row again, now enabled, and hides the limit row.
        save.setState(SaveState.ENABLE);
        assertEquals(View.VISIBLE, row.getVisibility());
        assertTrue(row.isEnabled());
        assertEquals(View.GONE, limit.getVisibility());
        int[] clicks = {0};
        save.setOnClick(() -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        // Once setOnClick is set, both rows call it, the hidden limit row included, so the count
        // reaches 2.
        row.performClick();
        limit.performClick();
        assertEquals(2, clicks[0]);

        // setCounter(2) shows the text 2, and null hides the badge again.
        save.setCounter(2);
        assertEquals(View.VISIBLE, save.binding.counter.getVisibility());
        assertEquals("2", save.binding.counter.getText().toString());
        save.setCounter(null);
        assertEquals(View.GONE, save.binding.counter.getVisibility());
    }
}
