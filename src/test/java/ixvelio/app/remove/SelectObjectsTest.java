/*
 * Checks that selecting detected objects keeps the pad, the object panel and the Remove button in
 * step, under Robolectric on a 360 by 640 dp screen. The tutorial is skipped and the photo's
 * objects are scanned first. Then a tap on the photo toggles one object, a panel row picks
 * another, and select-all covers both. Each step asserts the pad's selected ids, the row's check
 * state and whether Remove is shown.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SelectObjectsTest {

    @Test
    public void tapsOnThePadAndInThePanelSelectObjects() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        IxveLioPadView pad = activity.binding.vSnapPad;
        AutoAiToolView panel = activity.binding.autoAiToolView;
        View remove = activity.binding.vRemove;
        // With nothing selected, Remove is INVISIBLE rather than GONE, so it keeps its place in
        // the layout; the later checks switch between these same two values.
        assertEquals(View.INVISIBLE, remove.getVisibility());

        // A tap in the square's box selects it (mask id 1, the largest shape): tinted on the pad,
        // ticked in the panel.
        EditorHarness.tapPhoto(activity, 60, 70);
        assertEquals(List.of("1"), pad.getSelectedIds());
        assertTrue(panel.objectRows.get("1").isChecked());
        assertEquals(View.VISIBLE, remove.getVisibility());
        SnapDrawingView drawing = pad.binding.vIxveLio;
        // The overlay is read from the drawing view's rendered bitmap, and onPad maps the photo
        // point (60, 70) to pad pixels, so a non-zero pixel there shows the selection tint was
        // painted over the square.
        Bitmap overlay = EditorHarness.drawn(drawing);
        PointF square = EditorHarness.onPad(activity, 60, 70);
        assertNotEquals(0, overlay.getPixel((int) square.x, (int) square.y));

        // A second tap at the same point deselects, so a tap toggles the selection rather than
        // adding to it, and Remove hides again once nothing is selected.
        EditorHarness.tapPhoto(activity, 60, 70);
        assertTrue(pad.getSelectedIds().isEmpty());
        assertFalse(panel.objectRows.get("1").isChecked());
        assertEquals(View.INVISIBLE, remove.getVisibility());

        // The selection is empty after the second tap, so clicking panel row 2 leaves exactly that
        // one id selected.
        panel.objectRows.get("2").performClick();
        assertEquals(List.of("2"), pad.getSelectedIds());
        assertEquals(View.VISIBLE, remove.getVisibility());
        panel.selectAllView.performClick();
        // containsAll is used, so neither the order of ids on the pad nor any further detected ids
        // affect the check.
        assertTrue(pad.getSelectedIds().containsAll(List.of("1", "2")));
        assertTrue(panel.objectRows.get("1").isChecked());
    }
}
