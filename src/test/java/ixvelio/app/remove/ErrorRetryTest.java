/*
 * Checks how the editor reports errors and what its retry button does. The first test cuts the
 * network before a removal and expects the no-network dialog with the loading dialog closed. It
 * then restores the network and retries, and later deletes the ai-server cache so a text scan
 * fails with code 404. The second test feeds handleError a 500 with each kind of EditorAction,
 * presses retry, and checks that the action's own job runs: scan, removal, magic fill, save.
 */
package ixvelio.app.remove;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;

import actions.EditorAction;
import app.remove.editor.ApplyMagicFill;
import app.remove.editor.AutoAI;
import app.remove.editor.EditSession;
import app.remove.editor.RemoveAction;
import app.remove.editor.SaveImageAction;
import app.remove.editor.RemoveObjectViewModel;
import app.remove.model.AutoAiTab;
import ixvelio.app.remove.screen.editor.RemoveObjectActivity;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class ErrorRetryTest {

    /**
     * Waits until the newest dialog shows the message, then asserts it so a timeout fails here;
     * the caller gets that dialog to press its buttons.
     */
    static AlertDialog awaitError(RemoveObjectActivity activity, String message) {
        EditorHarness.await(() -> message.equals(messageOf(ShadowDialog.getLatestDialog())), 5000);
        assertEquals(message, messageOf(ShadowDialog.getLatestDialog()));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static String messageOf(Dialog dialog) {
        TextView text = dialog.findViewById(android.R.id.message);
        // Gives null for a dialog with no message view or one that is not showing, so a dismissed
        // dialog with the same text never matches.
        return text == null || !dialog.isShowing() ? null : text.getText().toString();
    }

    @Test
    public void aFailedRemovalShowsItsErrorAndRetryRemoves() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        EditorHarness.scanObjects(activity);
        EditorHarness.tapPhoto(activity, 60, 70);
        ShadowConnectivityManager network = shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE));
        // Keeps the current network info so it can be put back before retrying.
        NetworkInfo online = ((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, the removal must stop with the no-network error.
        network.setActiveNetworkInfo(null);
        activity.binding.vRemove.performClick();
        AlertDialog dialog = awaitError(activity, activity.getString(R.string.error_no_network));
        assertFalse(activity.loadingDialog.isShowing());
        network.setActiveNetworkInfo(online);
        // Retrying after the network is back performs the removal; one undo entry shows it ran
        // exactly once.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        EditorHarness.await(() -> EditorHarness.isBackground(EditorHarness.pixel(activity, 60, 70)), 5000);
        assertEquals(1, activity.getViewModel().editHistory.undoStack.size());

        // The server lost the session (its cache was cleared): the text scan fails with its code.
        deleteAll(new File(activity.getCacheDir(), "ai-server"));
        activity.binding.autoAiToolView.tabViews.get(AutoAiTab.TEXT).performClick();
        awaitError(activity, activity.getString(R.string.error_server, 404));
    }

    @Test
    public void retryHandsEachActionBackToItsJob() throws Exception {
        EditorHarness.skipTutorial();
        RemoveObjectActivity activity = EditorHarness.open(EditorHarness.writePhoto(), null, null).get();
        RemoveObjectViewModel viewModel = activity.getViewModel();
        activity.binding.bottomToolsView.autoView.performClick();
        // Retrying AutoAI runs the object scan, so detected boxes appear on the pad.
        retry(activity, AutoAI.INSTANCE);
        EditorHarness.await(() -> !activity.binding.vSnapPad.binding.vIxveLio.detectedObjects.isEmpty(), 5000);
        EditorHarness.tapPhoto(activity, 60, 70);
        retry(activity, RemoveAction.instance);
        EditorHarness.await(viewModel::hasPendingEdits, 5000);
        // Magic fill lands on top of the removal, so the history holds 2 entries.
        retry(activity, ApplyMagicFill.INSTANCE);
        EditorHarness.await(() -> viewModel.editHistory.current().isMagicFillV2(), 5000);
        assertEquals(2, viewModel.editHistory.undoStack.size());
        // Retrying a SaveImageAction built on an EditSession of 100 must set isSaved.
        retry(activity, new SaveImageAction(new EditSession(100)));
        EditorHarness.await(() -> viewModel.isSaved, 5000);
        assertTrue(viewModel.isSaved);
    }

    static void retry(RemoveObjectActivity activity, EditorAction action) {
        // Settles first so the previous job's dialogs and work are finished before the next error
        // is raised.
        EditorHarness.settle();
        // Calls handleError directly with code 500 rather than making a request fail.
        activity.getViewModel().handleError(500, action);
        awaitError(activity, activity.getString(R.string.error_server, 500)).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    static void deleteAll(File file) {
        // listFiles returns null for a plain file or a missing path, so the recursion stops there
        // and only delete runs.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }
}
