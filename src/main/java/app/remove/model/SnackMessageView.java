/*
 * A snack message row that inflates its layout once, binds the icon, text, close button and card,
 * and exposes setters for each. Setters go straight to the bound views, so the constructor must
 * have succeeded, which it does only when all four children exist.
 */
package app.remove.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;

import databinding.SnackMessageViewBinding;
import ixvelio.app.remove.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import app.remove.utils.SharedUtils;

import androidx.core.content.ContextCompat;

public final class SnackMessageView extends LinearLayout {
    public final SnackMessageViewBinding binding;

    /**
     * The layout is inflated without attaching it and then added as the only child. Required
     * children are looked up in a fixed order, and id holds the id being checked, so the exception
     * names the first one missing.
     */
    public SnackMessageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        View root = LayoutInflater.from(context).inflate(R.layout.snack_message_view, this, false);
        addView(root);
        int id = R.id.tsbIcon;
        AppCompatImageView tsbIcon = (AppCompatImageView) SharedUtils.findChildViewById(R.id.tsbIcon, root);
        if (tsbIcon != null) {
            id = R.id.tsbMessage;
            TextView tsbMessage = (TextView) SharedUtils.findChildViewById(R.id.tsbMessage, root);
            if (tsbMessage != null) {
                id = R.id.tsbPrimaryAction;
                AppCompatImageButton tsbPrimaryAction = (AppCompatImageButton) SharedUtils.findChildViewById(R.id.tsbPrimaryAction, root);
                if (tsbPrimaryAction != null) {
                    id = R.id.tsbRoot;
                    CardView tsbRoot = (CardView) SharedUtils.findChildViewById(R.id.tsbRoot, root);
                    if (tsbRoot != null) {
                        // The layout root must be a FrameLayout, since it is cast to one when the
                        // binding is built.
                        this.binding = new SnackMessageViewBinding((FrameLayout) root, tsbIcon, tsbMessage, tsbPrimaryAction, tsbRoot);
                        return;
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
    }

    /**
     * colorRes is a color resource id, resolved through ContextCompat for this view's context
     * before it colors the card.
     */
    public final void setColor(int colorRes) {
        this.binding.tsbRoot.setCardBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    /**
     * iconRes is a drawable resource id.
     */
    public final void setIcon(int iconRes) {
        this.binding.tsbIcon.setImageResource(iconRes);
    }

    /**
     * A null message throws before the text changes.
     */
    public final void setMessage(CharSequence message) {
        Intrinsics.checkNotNullParameter(message, "message");
        this.binding.tsbMessage.setText(message);
    }

    /**
     * The callback runs when the primary action button is tapped, wrapped in
     * CallbackClickListener. A later call replaces the earlier listener.
     */
    public final void setOnClosePressedListener(final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "onClose");
        this.binding.tsbPrimaryAction.setOnClickListener(new CallbackClickListener(callback));
    }
}
