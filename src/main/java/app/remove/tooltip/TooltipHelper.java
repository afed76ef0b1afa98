/*
 * Builds a padded text bubble in a focusable PopupWindow and shows it below or above an anchor
 * view once the anchor is laid out.
 */
package app.remove.tooltip;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import ixvelio.app.remove.R;

import units.Dimens;

import kotlin.jvm.functions.Function0;

/**
 * Shows a tip in a small bubble next to a view.
 */
public final class TooltipHelper {
    /**
     * Static helpers only, so it is never instantiated.
     */
    private TooltipHelper() {
    }

    /**
     * gravity Gravity.TOP (48) puts the bubble above the anchor, anything else below it. A tap on
     * the bubble or outside closes it, and onDismiss (may be null) runs then.
     */
    public static void show(View anchor, TooltipType type, int gravity, Function0 onDismiss) {
        Context context = anchor.getContext();
        // 12 dp of padding on every side, converted to pixels for this screen.
        int padding = (int) Dimens.dpToPx(12, context);
        TextView bubble = new TextView(context);
        bubble.setText(type.message);
        bubble.setTextColor(ContextCompat.getColor(context, R.color.tooltip_text));
        bubble.setBackgroundResource(R.drawable.bg_tooltip);
        bubble.setPadding(padding, padding, padding, padding);
        // The popup is focusable, so it takes a tap outside and closes.
        PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The window background is transparent, so only bg_tooltip shows.
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popup.setOutsideTouchable(true);
        bubble.setOnClickListener(v -> popup.dismiss());
        if (onDismiss != null) {
            // Runs however the bubble closes: a tap on it, a tap outside, or a dismiss call.
            popup.setOnDismissListener(onDismiss::invoke);
        }
        // Posted so the anchor has its height when the offset is worked out. If the anchor is
        // detached by then, nothing shows and onDismiss never runs.
        anchor.post(() -> {
            if (!anchor.isAttachedToWindow()) {
                return;
            }
            int yOffset = 0;
            if (gravity == Gravity.TOP) {
                // The bubble is measured first, because a bubble that has not been shown has no
                // height yet.
                bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                // showAsDropDown starts below the anchor, so the bubble is lifted by both heights:
                // anchor 40 px and bubble 60 px give -100, which puts the bubble's bottom at the
                // anchor's top.
                yOffset = -(anchor.getHeight() + bubble.getMeasuredHeight());
            }
            popup.showAsDropDown(anchor, 0, yOffset);
        });
    }
}
