/*
 * Checks that the application starts as IxveLioApplication and that the editor shows the harness's
 * 240x180 photo at full size in the pad's main image. The editor is opened with the tutorial
 * skipped. The drawable arrives after the activity is set up, so the test waits for it before
 * reading.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AppStartTest {

    @Test
    public void appStartsAndTheEditorShowsThePhotoInThePad() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof IxveLioApplication);
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        ImageView image = (ImageView) activity.binding.vSnapPad.binding.imgMain;
        EditorHarness.await(() -> image.getDrawable() != null, 5000);
        BitmapDrawable drawable = (BitmapDrawable) image.getDrawable();
        assertNotNull(drawable);
        // The bitmap keeps the photo's own 240 by 180 pixels instead of being scaled to the pad on
        // the 360x640 dp screen.
        assertEquals(240, drawable.getBitmap().getWidth());
        assertEquals(180, drawable.getBitmap().getHeight());
    }
}
