/*
 * Checks how the after image is clipped against a seek bar. The first test goes through a whole
 * BeforeAfterImageSlider, including zoom. The second tests ClipImageTask's mapping from progress
 * to a clip value directly, and the listener that applies it. The mdpi qualifier fixes density at
 * 1, so the pixel sizes set in code are the sizes asserted.
 */
package app.remove.model;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import databinding.BeforeAfterImageSliderBinding;
import ixvelio.app.remove.EditorHarness;
import ixvelio.app.remove.customview.BeforeAfterImageSlider;
import ixvelio.app.remove.customview.UnSeekableSeekBar;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ClipImageTaskTest {

    /**
     * The x scale of the image matrix, which zooming changes.
     */
    static float scale(ImageView image) {
        float[] values = new float[9];
        image.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    @Test
    public void loadsTheAfterImageClipsItAtTheSeekBarAndFollowsEveryChange() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeforeAfterImageSlider slider = new BeforeAfterImageSlider(activity, null);
        activity.setContentView(slider, new ViewGroup.LayoutParams(200, 200));
        EditorHarness.settle();
        File photo = EditorHarness.writePhoto();
        slider.load(photo.getPath(), photo.getPath());
        BeforeAfterImageSliderBinding views = slider.binding;
        EditorHarness.await(() -> views.imgAfter.getDrawable() != null && views.imgBefore.getDrawable() != null, 5000);
        EditorHarness.settle();
        assertEquals(View.VISIBLE, views.seekbar.getVisibility());
        assertEquals(View.VISIBLE, views.groupSlider.getVisibility());
        // After loading, the clip edge sits at 100 px, half of the 200 px slider.
        assertEquals(100, views.imgAfter.getClipBounds().left);

        views.seekbar.setProgress(2500);
        // Progress 2500 moves the edge to 50 px, a quarter of the 200 px width.
        assertEquals(50, views.imgAfter.getClipBounds().left);
        // The divider line is centred on the clip edge: its translation is the edge minus half its
        // width.
        assertEquals(50 - views.sliderLine.getWidth() / 2f, views.sliderLine.getTranslationX(), 0.5f);

        // Read before zooming; zooming to 2 must carry the after image along to twice this fitted
        // scale.
        float fitted = scale(views.imgBefore);
        views.zoomLayout.zoomTo(2f, false);
        EditorHarness.settle();
        assertEquals(2 * fitted, scale(views.imgAfter), 0.01f);
    }

    @Test
    public void clipFollowsOffsetPaddingTotalAndTheSeekBarsMax() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnSeekableSeekBar seek = new UnSeekableSeekBar(activity, null);
        ImageView image = new ImageView(activity);
        ClipImageTask task = new ClipImageTask(image, seek, 100, 50, 1000, null);
        // With offset 100, 50 and total 1000, each 5000 of progress lowers the result by 250,
        // starting from 9000 at 0.
        assertEquals(9000, task.toClipLeft(0));
        assertEquals(8750, task.toClipLeft(5000));
        assertEquals(8500, task.toClipLeft(10000));
        // a negative offset counts as 0, a non-positive lower bound as 0
        assertEquals(10000, new ClipImageTask(image, seek, -40, 50, 1000, null).toClipLeft(0));
        // Even with the second value above the total, progress 2500 lowers the result by exactly
        // 2500.
        assertEquals(7500, new ClipImageTask(image, seek, 0, 2000, 1000, null).toClipLeft(2500));
        // without the seek bar the scale is 0..10000
        assertEquals(7500, new ClipImageTask(image, null, 0, 100, 100, null).toClipLeft(2500));

        // With max 100 the result comes out on a 0..100 scale: progress 25 gives 75.
        seek.setMax(100);
        ClipImageTask linear = new ClipImageTask(image, seek, 0, 100, 100, null);
        assertEquals(75, linear.toClipLeft(25));
        // Laid out first so the image has a width for the listener to clip in pixels.
        image.layout(0, 0, 200, 50);
        new ClipSeekBarListener(linear).onProgressChanged(seek, 25, true);
        assertEquals(50, image.getClipBounds().left);
    }
}
