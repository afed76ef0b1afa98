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
    public static final int CLASS_INIT;
    public final SnackMessageViewBinding binding;

    static {
        CLASS_INIT = 0;
    }

    /**
     * The layout is inflated without attaching it and then added as the only child. Required
     * children are looked up in a fixed order, and i holds the id being checked, so the exception
     * names the first one missing.
     */
    public SnackMessageView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        View inflate = LayoutInflater.from(context).inflate(R.layout.snack_message_view, this, false);
        addView(inflate);
        int i = R.id.tsbIcon;
        AppCompatImageView appCompatImageView = (AppCompatImageView) SharedUtils.findChildViewById(R.id.tsbIcon, inflate);
        if (appCompatImageView != null) {
            i = R.id.tsbMessage;
            TextView textView = (TextView) SharedUtils.findChildViewById(R.id.tsbMessage, inflate);
            if (textView != null) {
                i = R.id.tsbPrimaryAction;
                AppCompatImageButton appCompatImageButton = (AppCompatImageButton) SharedUtils.findChildViewById(R.id.tsbPrimaryAction, inflate);
                if (appCompatImageButton != null) {
                    i = R.id.tsbRoot;
                    CardView cardView = (CardView) SharedUtils.findChildViewById(R.id.tsbRoot, inflate);
                    if (cardView != null) {
                        this.binding = new SnackMessageViewBinding((FrameLayout) inflate, appCompatImageView, textView, appCompatImageButton, cardView);
                        return;
                    }
                }
            }
        }
        // This is reached only when one of the four lookups above returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    public final void setColor(int i) {
        SnackMessageViewBinding tutorialBinding = this.binding;
        ((CardView) tutorialBinding.tsbRoot).setCardBackgroundColor(ContextCompat.getColor(getContext(), i));
    }

    public final void setIcon(int i) {
        ((AppCompatImageView) this.binding.tsbIcon).setImageResource(i);
    }

    public final void setMessage(CharSequence charSequence) {
        // The message must not be null; it is checked before the text is set.
        Intrinsics.checkNotNullParameter(charSequence, "message");
        ((TextView) this.binding.tsbMessage).setText(charSequence);
    }

    /**
     * Close presses come from the tsbPrimaryAction button, so this replaces any click listener
     * already set on it.
     */
    public final void setOnClosePressedListener(final Function0<Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "onClose");
        ((AppCompatImageButton) this.binding.tsbPrimaryAction).setOnClickListener(new CallbackClickListener(callback));
    }
}
