/*
 * Robolectric tests of the premium plans screen and of what buying premium changes in the editor.
 * goPremiumFromTheSaveLimit brings the editor to its save limit, confirms the limit dialog and
 * returns the Intent started for a result. Each test then answers that Intent with receiveResult,
 * as the plans screen would. tearDown ends premium after every test so a purchase cannot carry
 * into the next one. The second test checks that the save and magic fill limits lift while premium
 * lasts and return when it ends.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.remove.editor.MagicFillUiModel;
import app.remove.editor.RemoveObjectViewModel;
import app.remove.model.SaveState;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class PremiumPlanTest {

    @After
    public void tearDown() {
        // Runs after failed tests too.
        EditorHarness.endPremium();
    }

    /** Opens the editor for a user whose free saves are used up, and taps the limit's Go Premium. */
    static Intent goPremiumFromTheSaveLimit(RemoveObjectActivity a) {
        // Three remove_object events, the count that three saves reach in SaveTest, bring the
        // button to LIMIT once refreshUi has run.
        for (int i = 0; i < 3; i++) {
            a.getViewModel().logEvent("remove_object");
        }
        a.refreshUi();
        assertEquals(SaveState.LIMIT, a.binding.tvSave.state);
        a.binding.tvSave.binding.reachLimit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work queued by the dialog tap before the started
        // activity is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent plans = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PremiumPlanActivity.class.getName(), plans.getComponent().getClassName());
        return plans;
    }

    @Test
    public void plansOpenWithTheirExtrasAndClosingReturnsToTheEditor() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity a = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        Intent plans = goPremiumFromTheSaveLimit(a);

        // The plans screen is built from the editor's own Intent, so source and enablePopup come
        // from the extras the editor set.
        PremiumPlanActivity p = Robolectric.buildActivity(PremiumPlanActivity.class, plans).setup().get();
        assertEquals("select_tier_popup", p.source);
        assertFalse(p.enablePopup);
        ArrayList<View> title = new ArrayList<>();
        p.getWindow().getDecorView().findViewsWithText(title, p.getString(R.string.premium_title), View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws when no view shows the title, so this also checks that one exists.
        assertTrue(title.get(0).isShown());
        assertTrue(FirebaseAnalytics.getInstance(p).getEvents().stream().anyMatch(e ->
                e.getFirst().equals("PREMIUM_PLAN_LAUNCH") && "select_tier_popup".equals(e.getSecond().getString("source"))));
        // Close only finishes the plans screen; the cancelled result below stands in for the
        // editor's side.
        p.findViewById(R.id.btnClose).performClick();
        assertTrue(p.isFinishing());

        shadowOf(a).receiveResult(plans, Activity.RESULT_CANCELED, null);
        EditorHarness.settle();
        assertFalse(a.isFinishing());
        assertEquals(SaveState.LIMIT, a.binding.tvSave.state);
        // After a cancelled result the limit stays and no saved path is pending.
        assertNull(a.getViewModel().getPendingResultSession());
    }

    @Test
    public void premiumLiftsTheSaveAndMagicFillLimitsWhileItLasts() throws Exception {
        RemoveObjectActivity a = MagicFillTest.openAndRemove();
        RemoveObjectViewModel vm = a.getViewModel();
        Intent plans = goPremiumFromTheSaveLimit(a);
        // Before buying, magic fill is limited too, since this user is free and already has a
        // removal.
        assertTrue(((MagicFillUiModel) vm.toolState.getValue()).isLimited);

        EditorHarness.buyPremium();
        // An OK result with premium active makes the editor save: the pending path turns non-null
        // and the button becomes ENABLE.
        shadowOf(a).receiveResult(plans, Activity.RESULT_OK, null);
        EditorHarness.await(() -> vm.getPendingResultSession() != null, 5000);
        EditorHarness.settle();
        assertTrue(vm.getPendingResultSession() != null);
        assertEquals(SaveState.ENABLE, a.binding.tvSave.state);
        assertFalse(((MagicFillUiModel) vm.toolState.getValue()).isLimited);

        // Ending premium, then refreshUi, brings both limits back without any new plans result.
        EditorHarness.endPremium();
        EditorHarness.settle();
        a.refreshUi();
        assertEquals(SaveState.LIMIT, a.binding.tvSave.state);
        assertTrue(((MagicFillUiModel) vm.toolState.getValue()).isLimited);
    }
}
