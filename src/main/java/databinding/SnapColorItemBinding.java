/*
 * Keeps one colour swatch's views, its ShapeableImageView and the selectedBg1 and selectedBg2
 * backgrounds, with the swatch view itself as root; nothing is looked up here.
 */
package databinding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import app.remove.model.SnapColorItemView;

/**
 * Views of a colour swatch (layout snap_edit_color_item_view, merged into SnapColorItemView).
 */
public final class SnapColorItemBinding {
    public final SnapColorItemView root;
    public final ShapeableImageView imageView;
    public final View selectedBg1;
    public final View selectedBg2;

    public SnapColorItemBinding(SnapColorItemView root, ShapeableImageView imageView, View selectedBg1, View selectedBg2) {
        this.root = root;
        this.imageView = imageView;
        this.selectedBg1 = selectedBg1;
        this.selectedBg2 = selectedBg2;
    }
}
