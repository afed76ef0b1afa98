/*
 * Gives each editor screen a shared loading popup and error dialog on top of AppCompatActivity.
 * onCreate lets the subclass build its UI first, and only then reads getViewModel and collects its
 * error flow in the activity's lifecycle scope, so collection stops when the activity is
 * destroyed. The loading dialog and its text view are built on the first showLoading and reused
 * after that. Every error first hides that popup, and onDestroy dismisses it. showDialog is static
 * and works for any Activity, not only for subclasses.
 */
package base;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwnerKt;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import app.remove.base.BaseEditorViewModel;
import app.remove.base.EditorError;

import ixvelio.app.remove.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.FlowKt;

import units.Dimens;

/**
 * Common base of the editor screens. The subclass supplies its view model and handles the events
 * it sends; the base shows the loading popup and the view model's errors, whose Retry hands the
 * error's action back to handleEvent.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Null until the first showLoading, then kept for the activity's life; hideLoading checks for
     * null so it can run before that.
     */
    public AppCompatDialog loadingDialog;
    /**
     * Set together with loadingDialog; showLoading rewrites its text on every call.
     */
    public TextView loadingMessage;

    /**
     * Called with error.getRetry() when Retry is tapped in showError; the type of that object is
     * left to the subclass.
     */
    public abstract void handleEvent(Object event);

    /**
     * Runs inside onCreate after super.onCreate and before the error flow is collected, so
     * getViewModel is first read after it returns.
     */
    public abstract void onPrepareUi();

    public abstract BaseEditorViewModel getViewModel();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onPrepareUi();
        // Errors are shown for as long as the screen lives.
        FlowKt.launchIn(FlowKt.onEach(getViewModel().getErrors(), (error, continuation) -> {
            // Each item is cast to EditorError; an item of any other type would throw
            // ClassCastException here.
            showError((EditorError) error);
            return Unit.INSTANCE;
        }), LifecycleOwnerKt.getLifecycleScope(this));
    }

    @Override
    protected void onDestroy() {
        // Dismisses a popup that is still showing before the activity goes; does nothing if
        // showLoading never ran.
        hideLoading();
        super.onDestroy();
    }

    public final void updateTitle(String title) {
        setTitle(title);
    }

    /**
     * Shows the modal loading popup with this text, or only changes the text when it is already
     * showing.
     */
    public final void showLoading(String message) {
        // First call only: builds a row of a spinner and a text view; later calls go straight to
        // updating the text.
        if (this.loadingDialog == null) {
            // 24 dp in pixels for this screen's density, used on all four sides and as the gap to
            // the left of the text.
            int padding = (int) Dimens.dpToPx(24, this);
            LinearLayout content = new LinearLayout(this);
            content.setGravity(Gravity.CENTER_VERTICAL);
            content.setPadding(padding, padding, padding, padding);
            content.addView(new ProgressBar(this));
            TextView text = new TextView(this);
            text.setPadding(padding, 0, 0, 0);
            text.setTextColor(ContextCompat.getColor(this, R.color.text_primary));
            content.addView(text);
            AppCompatDialog dialog = new AppCompatDialog(this);
            dialog.setContentView(content);
            // Not cancelable, so back and outside taps leave it open; only hideLoading closes it,
            // and showError and onDestroy both call hideLoading.
            dialog.setCancelable(false);
            this.loadingMessage = text;
            this.loadingDialog = dialog;
        }
        this.loadingMessage.setText(message);
        // Skipping show when the popup is already up means repeated calls only swap the message.
        if (!this.loadingDialog.isShowing()) {
            this.loadingDialog.show();
        }
    }

    public final void hideLoading() {
        if (this.loadingDialog != null && this.loadingDialog.isShowing()) {
            this.loadingDialog.dismiss();
        }
    }

    /**
     * Error codes: 1600 no network, 1400 the result could not be saved, anything else comes from
     * the server.
     */
    public final void showError(EditorError error) {
        // The loading popup goes first, so the error dialog is the one left on screen.
        hideLoading();
        int code = error.getCode();
        String body;
        if (code == 1600) {
            body = getString(R.string.error_no_network);
        } else if (code == 1400) {
            body = getString(R.string.error_save_failed);
        } else {
            // Any other code becomes the format argument of the server message; for example, 500
            // is inserted into error_server.
            body = getString(R.string.error_server, code);
        }
        // Cancel has no listener and only closes the dialog; Retry is the one path to handleEvent.
        new MaterialAlertDialogBuilder(this)
                .setTitle(R.string.error_title)
                .setMessage(body)
                .setPositiveButton(R.string.common_retry, (dialog, which) -> handleEvent(error.getRetry()))
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }

    /**
     * Confirmation dialog. A null title or button text takes the default one; onNegative (may be
     * null) runs when the dialog is cancelled. The last argument is the default mask of the
     * original Kotlin call; the nulls already pick the defaults, so it is not read.
     */
    public static void showDialog(Activity activity, String title, String body, String button, Function0 onPositive, Function0 onNegative, int mask) {
        // onPositive is invoked without a null check, so passing null fails when the positive
        // button is tapped.
        new MaterialAlertDialogBuilder(activity)
                .setTitle(title != null ? title : activity.getString(R.string.popup_default_title))
                .setMessage(body)
                .setPositiveButton(button != null ? button : activity.getString(R.string.common_ok), (dialog, which) -> onPositive.invoke())
                .setNegativeButton(R.string.common_cancel, (dialog, which) -> {
                    if (onNegative != null) {
                        onNegative.invoke();
                    }
                })
                .show();
    }
}
