/*
 * Shows one photo in a filter view and recolours it from two menus. onCreate loads the photo from
 * the intent's URI and routes the filter slider's changes here through SliderChangeListener kind
 * 1. It also sets this activity as the adjust menu's listener, whose applyAdjustments folds the
 * menu items into one colour matrix for the filter view.
 */
package ixvelio.app.remove.screen.photoeditor;

import android.graphics.ColorMatrix;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.remove.model.SliderChangeListener;
import databinding.ActivityEditorBinding;
import imaging.BitmapLoader;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuListener;
import ixvelio.app.remove.screen.photoeditor.filter.FilterImageView;

/**
 * Photo editor: the photo (the intent's data) with a colour filter and adjustments.
 */
public final class EditorActivity extends AppCompatActivity implements AdjustMenuListener {
    public ActivityEditorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        Uri photo = getIntent().getData();
        if (photo != null) {
            // Without intent data, the filter view is left with no bitmap.
            this.binding.filterView.setImageBitmap(BitmapLoader.loadBitmap(this, photo.toString()));
        }
        this.binding.menuView.getMenuFilter().slider.addOnChangeListener(new SliderChangeListener(this, 1));
        this.binding.menuView.adjustMenu.listener = this;
    }

    public final ActivityEditorBinding getBinding() {
        return this.binding;
    }

    public final FilterImageView getFilterView() {
        return this.binding.filterView;
    }

    /** Draws the photo through all adjustments, applied in menu order after the chosen filter. */
    @Override
    public final void applyAdjustments(List<AdjustMenuItem> items) {
        // Starts from identity, so an empty list sets no adjustment change.
        ColorMatrix combined = new ColorMatrix();
        for (AdjustMenuItem item : items) {
            // postConcat puts each item after those before it: for brightness then contrast, the
            // colour is brightened first and the contrast is applied to that result.
            combined.postConcat(item.item.filter);
        }
        getFilterView().setAdjustments(combined);
    }
}
