/*
 * Robolectric tests of the save button in the editor header. save records the pending result path,
 * runs the given tap and waits until that path changes, so each call proves a new save happened.
 * It serves both a plain tap and the rewarded-ad route. The limit test saves three times to reach
 * the remove_object limit. It then checks that an ad without a reward saves nothing and a rewarded
 * one does. AdsManager.rewardedResult is static, so tearDown resets it for the next test.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.io.File;
import java.util.List;
import java.util.Objects;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.remove.ads.AdsManager;
import app.remove.editor.RemoveObjectViewModel;
import app.remove.model.SaveState;
import app.remove.state.ScreenState;
import ixvelio.app.remove.customview.SaveButton;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SaveTest {

    @After
    public void tearDown() {
        // The static flag is shared by every test; false means the ad ends without a reward.
        AdsManager.rewardedResult = false;
    }

    /** Taps the save row (or runs another way to save) and waits for the saved file's path. */
    static String save(RemoveObjectActivity a, Runnable tap) {
        RemoveObjectViewModel vm = a.getViewModel();
        String before = vm.getPendingResultSession();
        tap.run();
        // Objects.equals handles the first save, where the earlier path is null.
        EditorHarness.await(() -> !Objects.equals(vm.getPendingResultSession(), before), 5000);
        EditorHarness.settle();
        String path = vm.getPendingResultSession();
        // A path equal to the earlier one would mean nothing new was saved, so the helper fails
        // there.
        assertTrue(path != null && !path.equals(before));
        return path;
    }

    static void tapLimitAndWatch(RemoveObjectActivity a) {
        // Tapping the limit row opens a dialog whose neutral button takes the rewarded-ad route
        // checked below.
        a.binding.tvSave.binding.reachLimit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
    }

    @Test
    public void saveWritesTheEditedPhotoAndBackThenClosesAtOnce() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity a = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        SaveButton button = a.binding.tvSave;
        // Before any removal the button is DISABLE and its save view is disabled.
        assertEquals(SaveState.DISABLE, button.state);
        assertFalse(button.binding.saveAvailable.isEnabled());
        EditorHarness.markAndRemove(a);
        assertEquals(SaveState.ENABLE, button.state);

        Runnable tapSave = a.binding.tvSave.binding.saveAvailable::performClick;
        File photo = new File(save(a, tapSave));
        // The saved file decodes as an image 240 pixels wide.
        assertEquals(240, BitmapFactory.decodeFile(photo.getPath()).getWidth());
        assertTrue(a.getViewModel().get_screenState().getValue() instanceof ScreenState.Completed);
        // After a completed save, Back finishes the activity with no further step.
        a.binding.imgBack.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void atTheUsageLimitSavingNeedsAWatchedRewardedAd() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity a = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.markAndRemove(a);
        Runnable tapSave = a.binding.tvSave.binding.saveAvailable::performClick;
        save(a, tapSave);
        save(a, tapSave);
        // Two saves stay under the limit; the third reaches it.
        assertFalse(a.getViewModel().isUsageLimitReached("remove_object"));
        // Each finished save is its own screen state, so none is skipped as equal to the last.
        Object second = a.getViewModel().get_screenState().getValue();
        String third = save(a, tapSave);
        assertNotEquals(second, a.getViewModel().get_screenState().getValue());
        assertTrue(a.getViewModel().isUsageLimitReached("remove_object"));
        assertEquals(SaveState.LIMIT, a.binding.tvSave.state);
        // On a 360 dp screen the header's buttons stay beside the limit row.
        for (View button : List.of(a.binding.imgBack, a.binding.btnUndo, a.binding.btnRedo, a.binding.btnPreview)) {
            assertEquals(View.VISIBLE, button.getVisibility());
            // Each header button's right edge must not pass the save row's left edge, so none
            // overlaps it.
            assertTrue(button.getRight() <= a.binding.tvSave.getLeft());
        }

        // With the events cleared, the checks below see only those logged by the ad route.
        FirebaseAnalytics.getInstance(a).getEvents().clear();
        tapLimitAndWatch(a);
        // The wait is for the auto-dismiss event; the launch event is then checked as already
        // logged.
        EditorHarness.await(() -> MagicFillTest.logged("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS"), 5000);
        assertTrue(MagicFillTest.logged("TOAST_WATCH_ENTIRED_AD_LAUNCH"));
        assertTrue(MagicFillTest.logged("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS"));
        // With no reward, the pending path is still the third save's, so nothing new was written.
        assertEquals(third, a.getViewModel().getPendingResultSession());

        AdsManager.rewardedResult = true;
        // With rewardedResult true the same route saves, and the returned path names an existing
        // file.
        assertTrue(new File(save(a, () -> tapLimitAndWatch(a))).isFile());
    }
}
