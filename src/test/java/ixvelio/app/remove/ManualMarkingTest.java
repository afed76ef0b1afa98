/*
 * Robolectric test that walks the manual marking tools on the editor pad in one sequence: a brush
 * drag with undo and redo, the minus brush, a closed lasso, and the size slider. Each step starts
 * from the state the step before it left. Strokes are checked by sampling the green channel of one
 * rendering of the pad. The photo reads 220 there, and red marks push it under 180. After each
 * action the test checks the drawing view's undo stack together with the Undo, Redo and Remove
 * controls.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.model.BrushAction;
import app.remove.model.BrushType;
import app.remove.model.LineShape;
import ixvelio.app.remove.customview.IxveLioPadView;
import ixvelio.app.remove.customview.ManualToolsView;
import ixvelio.app.remove.customview.SnapDrawingView;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ManualMarkingTest {

    /** Green of one rendering of the pad at a point: the photo is 220 there, red strokes lower it. */
    private static int green(IxveLioPadView pad, int x, int y) {
        return Color.green(EditorHarness.drawn(pad).getPixel(x, y));
    }

    @Test
    public void aDragMarksTheStrokeOverThePhotoAndUndoRedoFollow() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity a = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        IxveLioPadView pad = a.binding.vSnapPad;
        SnapDrawingView drawing = pad.binding.vIxveLio;
        // The test waits for the photo's image bounds to be laid out before any touch is sent.
        EditorHarness.await(() -> !drawing.imageBounds.isEmpty(), 3000);
        // Before any mark, Remove is INVISIBLE rather than GONE, and Undo is disabled.
        assertEquals(View.INVISIBLE, a.binding.vRemove.getVisibility());
        assertFalse(a.binding.btnUndo.isEnabled());

        EditorHarness.touch(pad, MotionEvent.ACTION_DOWN, 100, 200);
        EditorHarness.touch(pad, MotionEvent.ACTION_MOVE, 180, 210);
        // The minimap appears while the finger moves and turns GONE after the finger lifts.
        assertEquals(View.VISIBLE, a.binding.minimap.getVisibility());
        EditorHarness.touch(pad, MotionEvent.ACTION_MOVE, 260, 220);
        EditorHarness.touch(pad, MotionEvent.ACTION_UP, 260, 220);
        EditorHarness.settle();
        assertEquals(View.GONE, a.binding.minimap.getVisibility());
        // The whole drag becomes one BrushAction on top of the stack, drawn with BRUSH_PLUS and
        // holding at least one LineShape.
        BrushAction stroke = drawing.undoStack.peek();
        assertEquals(BrushType.BRUSH_PLUS, stroke.brushType);
        assertTrue(stroke.brushShapes.stream().anyMatch(shape -> shape instanceof LineShape));
        // (170, 209) lies on the first segment: from (100, 200) to (180, 210), y rises 10 over 80
        // px, so at x = 170 it is 208.75. (180, 120) is well above the stroke and keeps 220 within
        // 2.
        assertTrue(green(pad, 170, 209) < 180);
        assertEquals(220, green(pad, 180, 120), 2);
        assertEquals(View.VISIBLE, a.binding.vRemove.getVisibility());
        assertTrue(a.binding.btnUndo.isEnabled());
        assertFalse(a.binding.btnRedo.isEnabled());

        // Undo empties the drawing's stack and the sampled point returns to the photo's 220;
        // Remove hides again since nothing is marked.
        a.binding.btnUndo.performClick();
        assertTrue(drawing.undoStack.isEmpty());
        assertEquals(220, green(pad, 170, 209), 2);
        assertEquals(View.INVISIBLE, a.binding.vRemove.getVisibility());
        assertFalse(a.binding.btnUndo.isEnabled());
        assertTrue(a.binding.btnRedo.isEnabled());
        a.binding.btnRedo.performClick();
        // assertSame proves Redo puts back the very same action object.
        assertSame(stroke, drawing.undoStack.peek());
        assertTrue(green(pad, 170, 209) < 180);
        assertFalse(a.binding.btnRedo.isEnabled());

        // The minus type of the brush erases what was painted.
        ManualToolsView tools = a.binding.vEditor;
        tools.minusView.performClick();
        assertEquals(BrushType.BRUSH_MINUS, drawing.brushType);
        // The straight drag from (100, 200) to (260, 220) also passes y = 208.75 at x = 170, so it
        // covers the sampled point and brings it back to 220.
        EditorHarness.drag(pad, 100, 200, 260, 220);
        assertEquals(220, green(pad, 170, 209), 2);

        // A lasso closes on finger up and its inside is filled; Undo and Redo take the fill off and back.
        tools.lassoTabView.performClick();
        tools.plusView.performClick();
        // The lasso tab together with the plus button gives LASSO_PLUS.
        assertEquals(BrushType.LASSO_PLUS, drawing.brushType);
        // The path is a triangle (100,180), (260,180), (180,300). At y = 230 its edges lie near x
        // = 133 and x = 227, so (180, 230) is inside and only the fill, not the outline, can
        // darken it.
        EditorHarness.touch(pad, MotionEvent.ACTION_DOWN, 100, 180);
        EditorHarness.touch(pad, MotionEvent.ACTION_MOVE, 260, 180);
        EditorHarness.touch(pad, MotionEvent.ACTION_MOVE, 180, 300);
        EditorHarness.touch(pad, MotionEvent.ACTION_MOVE, 100, 180);
        EditorHarness.touch(pad, MotionEvent.ACTION_UP, 100, 180);
        BrushAction lasso = drawing.undoStack.peek();
        // The first and last recorded points are equal, so the path is closed on lift.
        assertEquals(lasso.pathPoints.get(0), lasso.pathPoints.get(lasso.pathPoints.size() - 1));
        assertTrue(green(pad, 180, 230) < 180);
        a.binding.btnUndo.performClick();
        assertEquals(220, green(pad, 180, 230), 2);
        a.binding.btnRedo.performClick();
        assertTrue(green(pad, 180, 230) < 180);

        // The size slider sets the brush size and shows its preview while it slides.
        tools.brushTabView.performClick();
        View slider = tools.sizeSlider;
        // Touches run along the slider's vertical middle; the move to width − 1 pushes it to its
        // right end.
        float y = slider.getHeight() / 2f;
        EditorHarness.touch(slider, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y);
        EditorHarness.touch(slider, MotionEvent.ACTION_MOVE, slider.getWidth() - 1, y);
        assertEquals(View.VISIBLE, a.binding.vSliderSize.getVisibility());
        float size = pad.brushSize;
        // At the right end the pad's size is above 120. The preview's width is that size cut to an
        // int, and the drawing view holds half of it, so a size of 130 gives a 130 px preview and
        // 65 on the drawing.
        assertTrue(size > 120);
        assertEquals((int) size, a.binding.vSliderSize.getLayoutParams().width);
        assertEquals(size / 2, drawing.brushSize, 0.01);
        EditorHarness.touch(slider, MotionEvent.ACTION_UP, slider.getWidth() - 1, y);
        // Lifting the finger hides the preview with GONE.
        assertEquals(View.GONE, a.binding.vSliderSize.getVisibility());
    }
}
