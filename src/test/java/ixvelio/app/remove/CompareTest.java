/*
 * Checks the compare button. It stays hidden until one edit is made. After that, holding it down
 * shows the untouched original image above the edited one, and releasing it hides the original
 * again. The original and edited bitmaps must differ, which proves the edit changed pixels.
 */
package ixvelio.app.remove;

import static org.junit.Assert.*;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CompareTest {

    @Test
    public void holdingPreviewShowsTheOriginalPhotoUntilReleased() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity a = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        View preview = a.binding.btnPreview;
        assertEquals(View.GONE, preview.getVisibility());
        EditorHarness.markAndRemove(a);
        assertEquals(View.VISIBLE, preview.getVisibility());
        ImageView original = a.binding.vSnapPad.binding.imgOriginal;
        Bitmap first = ((BitmapDrawable) original.getDrawable()).getBitmap();
        Bitmap edited = ((BitmapDrawable) ((ImageView) a.binding.vSnapPad.binding.imgMain).getDrawable()).getBitmap();
        assertFalse(first.sameAs(edited));
        // INVISIBLE rather than GONE keeps the original's place in the layout while it is hidden.
        assertEquals(View.INVISIBLE, original.getVisibility());

        // Raw down and up events go to the button at (5,5) in its own coordinates; the original
        // shows while the touch is held, with no click needed.
        EditorHarness.touch(preview, MotionEvent.ACTION_DOWN, 5, 5);
        assertEquals(View.VISIBLE, original.getVisibility());
        EditorHarness.touch(preview, MotionEvent.ACTION_UP, 5, 5);
        assertEquals(View.INVISIBLE, original.getVisibility());
    }
}
