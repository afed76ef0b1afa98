/*
 * Checks that opening the editor with the remove_wire service runs the wire scan and shows its
 * mask. It also checks that switching to the text tab on a photo without text leaves the editor
 * ready, with no text mask. The test waits for the wire mask bitmap and probes two pixels of it.
 * It then drives the bottom tools and the Auto AI panel, and looks for the analytics event logged
 * for an empty text result.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.editor.RemoveObjectUiModel;
import app.remove.model.AutoAiTab;
import app.remove.state.ScreenState;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class TextWireScanTest {

    @Test
    public void theWireServiceShowsTheWireAndTheTextTabFindsNoText() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), "remove_wire", null).get();
        SnapDrawingView drawing = activity.binding.vSnapPad.binding.vIxveLio;
        // The wire scan finishes after the activity is returned, so the test polls for up to 5000
        // ms before reading the mask.
        EditorHarness.await(() -> drawing.wireMaskBitmap != null, 5000);
        assertEquals(AutoAiTab.WIRE, drawing.autoAiTab);
        assertTrue(drawing.wireMaskVisible);
        Bitmap mask = drawing.wireMaskBitmap;
        // One point the mask must cover (alpha above zero) and one inside the square that it must
        // leave transparent, so the mask marks the wire and not the other shape.
        assertTrue(Color.alpha(mask.getPixel(120, 151)) > 0);
        assertEquals(0, Color.alpha(mask.getPixel(60, 70)));
        assertEquals(View.VISIBLE, activity.binding.vRemove.getVisibility());

        // The Auto AI panel is opened through the bottom tools before its text tab is clicked.
        activity.binding.bottomToolsView.autoView.performClick();
        activity.binding.autoAiToolView.tabViews.get(AutoAiTab.TEXT).performClick();
        EditorHarness.settle();
        // An empty text scan puts the screen state back to Ready, leaves textMask null in the UI
        // model and hides Remove, since the wire mask no longer applies on this tab.
        assertTrue(activity.getViewModel().get_screenState().getValue() instanceof ScreenState.Ready);
        assertNull(((RemoveObjectUiModel) activity.getViewModel().editorState.getValue()).textMask);
        assertEquals(View.INVISIBLE, activity.binding.vRemove.getVisibility());
        assertTrue(FirebaseAnalytics.getInstance(activity).getEvents().stream()
                .anyMatch(event -> event.getFirst().equals("REMOVE_OBJECT_AUTOAI_TEXT_NO_TEXT")));
    }
}
