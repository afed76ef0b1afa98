/*
 * Robolectric tests of the Objects tab in Auto mode. Online, the tab tap shows a loading view and
 * a Loading screen state. The detection result then fills the drawing view's detectedObjects with
 * one box per shape, lists one row per object and shows one suggestion message. Offline, the
 * screen state becomes an AutoAiAction, no objects are stored, the loading view stays hidden and a
 * toast names the cause.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.view.View;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import app.remove.editor.RemoveObjectUiModel;
import app.remove.model.AutoAiTab;
import app.remove.state.AutoAiAction;
import app.remove.state.ScreenState;
import ixvelio.app.remove.customview.AutoAiToolView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ObjectScanTest {

    @Test
    public void theObjectsTabBoxesAndListsEachShape() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        AutoAiToolView panel = activity.binding.autoAiToolView;
        activity.binding.bottomToolsView.autoView.performClick();
        panel.tabViews.get(AutoAiTab.OBJECTS).performClick();
        // These are checked right after the tap, with no settle, so the tap itself must set the
        // loading view and the Loading state.
        assertEquals(View.VISIBLE, panel.loadingView.getVisibility());
        assertTrue(activity.getViewModel().get_screenState().getValue() instanceof ScreenState.Loading);

        SnapDrawingView drawing = activity.binding.vSnapPad.binding.vIxveLio;
        // The test polls the map for up to 5000 ms instead of sleeping a fixed time.
        EditorHarness.await(() -> !drawing.detectedObjects.isEmpty(), 5000);
        // The square and the disc, each boxed where it lies on the photo; the thin wire is no object.
        assertEquals(2, drawing.detectedObjects.size());
        // Photo points are mapped with onPad before the containment test, since the boxes are
        // compared in that same pad space.
        for (PointF shape : new PointF[] {EditorHarness.onPad(activity, 60, 70), EditorHarness.onPad(activity, 170, 100)}) {
            int boxes = 0;
            for (RectF box : drawing.detectedObjects.values()) {
                boxes += box.contains(shape.x, shape.y) ? 1 : 0;
            }
            // Exactly one box per shape: zero would be a miss, two would be overlapping or
            // duplicate boxes.
            assertEquals(1, boxes);
        }
        assertEquals(2, panel.objectRows.size());
        assertEquals(View.GONE, panel.loadingView.getVisibility());
        // The smaller shape is suggested, which shows the suggestion message.
        ArrayList<View> message = new ArrayList<>();
        // The search runs over the whole window by text, so this counts every view showing the
        // suggestion string, wherever it sits.
        activity.getWindow().getDecorView().findViewsWithText(message, activity.getString(R.string.suggestion_message), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, message.size());
    }

    @Test
    public void offlineTheObjectsTabTellsAutoAiNeedsANetwork() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        // With no active network set on the shadowed ConnectivityManager, the device reads as
        // offline when the tab is tapped.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.binding.bottomToolsView.autoView.performClick();
        activity.binding.autoAiToolView.tabViews.get(AutoAiTab.OBJECTS).performClick();
        // settle runs the queued UI work before the state, the stored objects and the loading view
        // are read.
        EditorHarness.settle();
        assertTrue(activity.getViewModel().get_screenState().getValue() instanceof AutoAiAction);
        // detectedObjects is null, not an empty map, when no scan ran.
        assertNull(((RemoveObjectUiModel) activity.getViewModel().editorState.getValue()).detectedObjects);
        assertEquals(View.GONE, activity.binding.autoAiToolView.loadingView.getVisibility());
        assertEquals(activity.getString(R.string.toast_auto_ai_offline), ShadowToast.getTextOfLatestToast());
    }
}
