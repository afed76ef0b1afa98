/*
 * Moves sliders on several screens and checks what each one changes. These are the object
 * remover's brush, the photo editor's filter and adjust values read back as drawn pixels, the text
 * input's size, the background's alpha, and a SliderChangeListener on the background remover's
 * brush. The mdpi qualifier makes dp equal px.
 */
package app.remove.model;

import static org.junit.Assert.*;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.slider.Slider;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.EditorHarness;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.photoeditor.EditorActivity;
import ixvelio.app.remove.screen.photoeditor.EditorMenuView;
import ixvelio.app.remove.screen.photoeditor.text.input.TextInputDialogFragment;
import ixvelio.app.remove.screen.removebg.editbackground.EditBackgroundFragment;
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SliderChangeListenerTest {

    /** Asserts the colour that the photo editor draws at its centre, on the photo's background (200, 220, 240). */
    static void assertShown(EditorActivity activity, int red, int green, int blue) {
        // Draws the view and samples its centre pixel, allowing 2 per channel for rounding.
        View view = activity.getFilterView();
        int colour = EditorHarness.drawn(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
        assertEquals(red, Color.red(colour), 2);
        assertEquals(green, Color.green(colour), 2);
        assertEquals(blue, Color.blue(colour), 2);
    }

    @Test
    public void everyKindOfSliderPassesItsValueToWhatItsScreenShows() throws Exception {
        EditorHarness.skipTutorial();
        File photo = EditorHarness.writePhoto();
        RemoveObjectActivity editor = EditorHarness.open(photo, null, null).get();
        // Brush size 40 reaches the snap pad, and at density 1 sets a 40 px wide size preview.
        editor.binding.vEditor.sizeSlider.setValue(40f);
        assertEquals(40f, editor.binding.vSnapPad.brushSize, 0f);
        assertEquals(40, editor.binding.vSliderSize.getLayoutParams().width);

        // Declared in the manifest: an undeclared activity has no info.
        RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), EditorActivity.class), 0);
        // The photo is passed as the intent's data URI, and the filter view must have loaded it
        // before any slider moves.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EditorActivity.class).setData(Uri.fromFile(photo))).setup().get();
        assertNotNull(activity.getFilterView().getDrawable());
        // Sepia at 0.4, then brightness at 0.25 (+20), then sepia at full: the filter and the
        // adjustment show together whichever moved last.
        EditorMenuView menu = activity.getBinding().menuView;
        ((ViewGroup) menu.getMenuFilter().getChildAt(0)).getChildAt(1).performClick();
        menu.getMenuFilter().slider.setValue(0.4f);
        assertShown(activity, 213, 196, 181);
        ((ViewGroup) menu.adjustMenu.getChildAt(0)).getChildAt(0).performClick();
        menu.adjustMenu.slider.setValue(0.25f);
        // Brightness adds 20 to each channel of the sepia result: 213 + 20, 196 + 20 and 181 + 20.
        assertShown(activity, 233, 216, 201);
        menu.getMenuFilter().slider.setValue(1f);
        // Full sepia with the same brightness still applied.
        assertShown(activity, 252, 181, 113);

        TextInputDialogFragment text = new TextInputDialogFragment();
        // Shown with a null tag, then settled so its view exists.
        text.show(activity.getSupportFragmentManager(), null);
        EditorHarness.settle();
        ((Slider) ((ViewGroup) text.getView()).getChildAt(1)).setValue(30f);
        // At density 1, the value 30 reads back as a 30 px text size.
        assertEquals(30f, text.editText.getTextSize(), 0f);

        EditBackgroundFragment background = new EditBackgroundFragment();
        RemoveBackgroundMainEditorFragment removeBg = new RemoveBackgroundMainEditorFragment();
        // commitNow makes both fragment views exist right away.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, background)
                .add(android.R.id.content, removeBg).commitNow();
        ViewGroup root = (ViewGroup) background.getView();
        ((Slider) root.getChildAt(1)).setValue(25f);
        // Value 25 becomes alpha 0.25 on the first child, so this slider works in hundredths.
        assertEquals(0.25f, root.getChildAt(0).getAlpha(), 0f);

        Slider brush = new Slider(activity);
        brush.setValueTo(100f);
        brush.addOnChangeListener(new SliderChangeListener(removeBg, 5));
        brush.setValue(30f);
        // The float value 30 reaches the editor view as an int brush size.
        assertEquals(30, removeBg.getMBinding().editorView.getBrushSize());
    }
}
