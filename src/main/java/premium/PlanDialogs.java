/*
 * Static helpers that build the intent for the premium plans screen and show the save-limit choice
 * dialog. The private constructor keeps the class from being instantiated.
 */
package premium;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import ixvelio.app.remove.R;
import ixvelio.app.remove.screen.premium.PremiumPlanActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Ways into the premium plans.
 */
public final class PlanDialogs {
    private PlanDialogs() {
    }

    /** source tells the plans screen where it was opened from. */
    public static Intent createPremiumIntent(String source, boolean enablePopup, Context context) {
        Intent intent = new Intent(context, PremiumPlanActivity.class);
        // These extra keys must match the ones PremiumPlanActivity reads in onCreate.
        intent.putExtra("source", source);
        intent.putExtra("enable_popup", enablePopup);
        return intent;
    }

    /**
     * Tells that the free saves are used up and offers premium (onUpgrade gets the dialog) or a
     * rewarded ad for this one save.
     */
    public static void showSaveLimitDialog(Activity activity, Function1 onUpgrade, Function0 onWatchAd) {
        // Three buttons: premium passes the clicked dialog to onUpgrade, the neutral button runs
        // onWatchAd, and cancel has no listener, so it only dismisses, as every AlertDialog button
        // does after its listener runs.
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.popup_save_limit_title)
                .setMessage(R.string.popup_save_limit_body)
                .setPositiveButton(R.string.popup_save_limit_premium, (dialog, which) -> onUpgrade.invoke((Dialog) dialog))
                .setNeutralButton(R.string.popup_save_limit_watch_ad, (dialog, which) -> onWatchAd.invoke())
                .setNegativeButton(R.string.common_cancel, null)
                .show();
    }
}
