/*
 * Robolectric tests of the magic fill button in the object-removal editor, run once with premium
 * bought and once as a free user. openAndRemove gives both tests a photo with one removal already
 * done, so the edit history starts with one entry and each fill adds one. The tests wait on that
 * stack size rather than on a fixed time. tearDown ends premium after every test so a purchase
 * cannot carry into the next one. logged lets the assertions check which analytics events were
 * recorded.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.remove.editor.MagicFillUiModel;
import app.remove.editor.RemoveObjectViewModel;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class MagicFillTest {

    @After
    public void tearDown() {
        // Runs after every test, failed ones included, so premium bought here never reaches
        // another test.
        EditorHarness.endPremium();
    }

    /**
     * Answers whether any event recorded so far has a first element exactly equal to name; events
     * cleared from the list no longer count.
     */
    static boolean logged(String name) {
        return FirebaseAnalytics.getInstance(null).getEvents().stream().anyMatch(e -> e.getFirst().equals(name));
    }

    /**
     * The tutorial is skipped before opening so it cannot cover the editor; callers get an
     * activity whose history holds that single removal.
     */
    static RemoveObjectActivity openAndRemove() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.markAndRemove(activity);
        return activity;
    }

    @Test
    public void magicFillRefillsTheRemovalAndAsksForFeedbackOnTheSecondRun() throws Exception {
        EditorHarness.buyPremium();
        RemoveObjectActivity a = openAndRemove();
        RemoveObjectViewModel vm = a.getViewModel();
        // With premium, the button and its message are already visible right after the first
        // removal.
        assertEquals(View.VISIBLE, a.binding.magicFillButton.getVisibility());
        assertTrue(a.findViewById(R.id.magic_fill_message).isShown());
        // Kept to prove the fill changed the picture: the shown image must differ from this bitmap
        // yet equal the new origin bitmap.
        Bitmap erased = vm.getOriginBitmap().getValue();

        a.binding.magicFillButton.performClick();
        // One removal plus one fill makes 2 entries; the await gives the fill up to 5000 ms before
        // failing.
        EditorHarness.await(() -> vm.editHistory.undoStack.size() == 2, 5000);
        EditorHarness.settle();
        assertTrue(vm.editHistory.current().isMagicFillV2());
        Bitmap shown = ((BitmapDrawable) ((ImageView) a.binding.vSnapPad.binding.imgMain).getDrawable()).getBitmap();
        assertFalse(shown.sameAs(erased));
        assertTrue(shown.sameAs(vm.getOriginBitmap().getValue()));
        assertFalse(a.findViewById(R.id.magic_fill_message).isShown());
        // No rating row is in the layout after the first fill.
        assertNull(a.findViewById(R.id.good));

        a.binding.magicFillButton.performClick();
        EditorHarness.await(() -> vm.editHistory.undoStack.size() == 3, 5000);
        EditorHarness.settle();
        // The row is reached through its good button's parent, so close and the ratings are looked
        // up inside that one row.
        View row = (View) a.findViewById(R.id.good).getParent();
        assertTrue(row.isShown());
        row.findViewById(R.id.close_message).performClick();
        EditorHarness.settle();
        assertFalse(row.isShown());
        // Clearing the recorded events here means the next assertion sees only the two rating
        // taps.
        FirebaseAnalytics.getInstance(a).getEvents().clear();
        // performClick still fires on the closed, hidden row, so both ratings are logged after the
        // row was closed.
        row.findViewById(R.id.good).performClick();
        row.findViewById(R.id.bad).performClick();
        assertTrue(logged("RATE_MAGIC_FILL_GOOD") && logged("RATE_MAGIC_FILL_BAD"));
    }

    @Test
    public void unsetFreeRunsLimitAFreeUserToThePlansUntilPremium() throws Exception {
        // There is no buyPremium call here, so the user is free and the free runs are expected to
        // be used up at once.
        RemoveObjectActivity a = openAndRemove();
        RemoveObjectViewModel vm = a.getViewModel();
        assertTrue(vm.isFreeRunExhausted());
        a.binding.magicFillButton.performClick();
        // The tap does not run a fill; it starts the plans screen with source select_magic_fill
        // and enable_popup false, read with a default of true so a missing extra fails.
        Intent plans = shadowOf(a).getNextStartedActivity();
        assertEquals(PremiumPlanActivity.class.getName(), plans.getComponent().getClassName());
        assertEquals("select_magic_fill", plans.getStringExtra("source"));
        assertFalse(plans.getBooleanExtra("enable_popup", true));
        EditorHarness.settle();
        // Still one entry: the removal alone, with no fill.
        assertEquals(1, vm.editHistory.undoStack.size());

        EditorHarness.buyPremium();
        // Premium reaches the tool state later, so the test waits for isLimited to drop before the
        // result comes back.
        EditorHarness.await(() -> !((MagicFillUiModel) vm.toolState.getValue()).isLimited, 3000);
        assertFalse(((MagicFillUiModel) vm.toolState.getValue()).isLimited);
        // A cancelled plans result, once premium is active, still makes the editor run the fill,
        // taking the stack from 1 to 2.
        shadowOf(a).receiveResult(plans, Activity.RESULT_CANCELED, null);
        EditorHarness.await(() -> vm.editHistory.undoStack.size() == 2, 5000);
        assertEquals(2, vm.editHistory.undoStack.size());
    }
}
