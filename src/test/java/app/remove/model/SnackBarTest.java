/*
 * Checks SnackBar messages attached to the window's decor view. One is a warning raised from the
 * object remover at its save limit; the other is a plain SnackBar driven by the main looper clock.
 * Analytics event names are read from FirebaseAnalytics' event list, which the first test clears.
 * Counters on the three config actions show when each one fires.
 */
package app.remove.model;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.remove.utils.SharedUtils;
import ixvelio.app.remove.EditorHarness;
import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class SnackBarTest {

    /**
     * The first SnackMessageView among the decor view's direct children, or null once it has been
     * removed.
     */
    static SnackMessageView shown(FragmentActivity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof SnackMessageView) {
                return (SnackMessageView) decor.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Moves the main looper clock, running animations and delayed posts that fall due.
     */
    static void run(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static List<String> events() {
        List<String> names = new ArrayList<>();
        // Keeps only each event's name, its first component.
        FirebaseAnalytics.getInstance(null).getEvents().forEach(e -> names.add(e.getFirst()));
        return names;
    }

    @Test
    public void anUnwatchedAdAtTheSaveLimitShowsAWarningThatTheCloseButtonDismisses() throws Exception {
        FirebaseAnalytics.getInstance(null).getEvents().clear();
        // Stores a usage count of 3 for remove_object, so the editor opens at its save limit.
        SharedUtils.getPreferences().edit().putInt("USAGE_COUNT_remove_object", 3).commit();
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        // Tapping the limit view opens a dialog; its neutral button leads to the unwatched-ad
        // warning.
        activity.binding.tvSave.binding.reachLimit.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        // The warning appears asynchronously, so the test waits up to two seconds.
        EditorHarness.await(() -> shown(activity) != null, 2000);
        SnackMessageView view = shown(activity);
        assertEquals(activity.getString(R.string.toast_not_watch_ads), view.binding.tsbMessage.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.snack_warning), view.binding.tsbRoot.getCardBackgroundColor().getDefaultColor());
        assertNotNull(view.binding.tsbIcon.getDrawable());
        assertTrue(events().contains("TOAST_WATCH_ENTIRED_AD_LAUNCH"));
        // The close button removes the view within a second and logs the close event.
        view.binding.tsbPrimaryAction.performClick();
        run(1000);
        assertNull(shown(activity));
        assertTrue(events().contains("TOAST_WATCH_ENTIRED_AD_TAP_CLOSE"));
        // After a manual close, no auto-dismiss event follows, even well past the display time.
        run(5000);
        assertFalse(events().contains("TOAST_WATCH_ENTIRED_AD_AUTO_DISMISS"));
    }

    @Test
    public void actionsFireOnShowCloseAndAutoDismissEachOnce() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        int[] fired = new int[3];
        SnackConfig config = new SnackConfig();
        config.message = "m";
        config.type = SnackType.ERROR;
        config.primaryAction = () -> fired[0]++;
        config.secondaryAction = () -> fired[1]++;
        config.tertiaryAction = () -> fired[2]++;
        SnackBar bar = new SnackBar(config);
        SnackBar.show(bar, activity);
        // The primary action runs once, when the bar is shown, before any time passes.
        assertArrayEquals(new int[]{1, 0, 0}, fired);
        run(50);
        assertTrue(bar.enterAnimation.hasStarted());
        // Still shown at 2550 ms.
        run(2500);
        assertNotNull(shown(activity));
        // By 3550 ms it has closed by itself: the tertiary action ran once and the secondary never
        // ran.
        run(1000);
        assertArrayEquals(new int[]{1, 0, 1}, fired);
        assertNull(shown(activity));
        // no actions at all: showing and closing still work
        SnackConfig plain = new SnackConfig();
        plain.message = "p";
        SnackBar.show(new SnackBar(plain), activity);
        run(50);
        // With no type set, the bar uses the info colour.
        assertEquals(ContextCompat.getColor(activity, R.color.snack_info), shown(activity).binding.tsbRoot.getCardBackgroundColor().getDefaultColor());
        // With no actions set, tapping close still removes the bar.
        shown(activity).binding.tsbPrimaryAction.performClick();
        run(4000);
        assertNull(shown(activity));
    }
}
