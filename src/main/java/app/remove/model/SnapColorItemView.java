/*
 * A rounded card for one color choice. It inflates three children into itself and keeps a color
 * string, a selected flag, an icon size and a click listener. Its getters and setters only read
 * and write those fields, and getColor throws until setColor has been called.
 */
package app.remove.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.imageview.ShapeableImageView;

import databinding.SnapColorItemBinding;
import ixvelio.app.remove.R;

import kotlin.jvm.internal.Intrinsics;

import app.remove.utils.SharedUtils;

public final class SnapColorItemView extends CardView {
    public final SnapColorItemBinding binding;
    public String color;
    public boolean selected;
    public float iconSizeDp;
    public OnClickListener clickListener;

    /**
     * Inflates into this view. id holds the id being checked, so the exception names the first
     * missing child.
     */
    public SnapColorItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Attaching to this view makes the layout's views its descendants, which is why the
        // lookups below search this.
        LayoutInflater.from(context).inflate(R.layout.snap_edit_color_item_view, this);
        int id = R.id.image_view;
        ShapeableImageView imageView = (ShapeableImageView) SharedUtils.findChildViewById(R.id.image_view, this);
        if (imageView != null) {
            id = R.id.selected_bg1;
            View selectedBg1 = SharedUtils.findChildViewById(R.id.selected_bg1, this);
            if (selectedBg1 != null) {
                id = R.id.selected_bg2;
                View selectedBg2 = SharedUtils.findChildViewById(R.id.selected_bg2, this);
                if (selectedBg2 != null) {
                    this.binding = new SnapColorItemBinding(this, imageView, selectedBg1, selectedBg2);
                    // The icon size starts at 40 dp and can be changed later with setIconSizeDp.
                    this.iconSizeDp = 40.0f;
                    // Both dimensions are read as whole pixels and cast to float, since elevation
                    // and radius take pixel values.
                    setCardElevation((float) getResources().getDimensionPixelSize(R.dimen.card_elevation_default));
                    setRadius((float) getResources().getDimensionPixelSize(R.dimen.margin_3));
                    return;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(getResources().getResourceName(id)));
    }

    public final OnClickListener getClickListener() {
        return this.clickListener;
    }

    public final String getColor() {
        String color = this.color;
        if (color != null) {
            return color;
        }
        Intrinsics.throwUninitializedPropertyAccessException("color");
        throw null;
    }

    public final boolean getItemSelected() {
        return this.selected;
    }

    public final float getIconSizeDp() {
        return this.iconSizeDp;
    }

    public final void setClickListener(OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public final void setColor(String color) {
        // A null color is rejected, so once a color is set, getColor never throws again.
        Intrinsics.checkNotNullParameter(color, "<set-?>");
        this.color = color;
    }

    public final void setIconSizeDp(float iconSizeDp) {
        this.iconSizeDp = iconSizeDp;
    }

    /**
     * Only the flag changes here; this class does not touch the selected background views.
     */
    public final void setItemSelected(boolean selected) {
        this.selected = selected;
    }
}
