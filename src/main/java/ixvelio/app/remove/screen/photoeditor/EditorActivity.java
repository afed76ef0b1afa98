package ixvelio.app.remove.screen.photoeditor;

import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

import app.remove.model.SliderChangeListener;
import databinding.ActivityEditorBinding;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuItem;
import ixvelio.app.remove.screen.photoeditor.adjustment.AdjustMenuListener;
import ixvelio.app.remove.screen.photoeditor.filter.FilterImageView;

/**
 * Photo editor: the photo (file path in the extra "path") with a colour filter and adjustments.
 */
public final class EditorActivity extends AppCompatActivity implements AdjustMenuListener {
    public static final int CLASS_INIT = 0;
    public static final String EXTRA_PATH = "path";
    public ActivityEditorBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = ActivityEditorBinding.inflate(getLayoutInflater());
        setContentView(this.binding.root);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        if (path != null) {
            this.binding.filterView.setImageBitmap(BitmapFactory.decodeFile(path));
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

    /** Draws the photo through all adjustments, applied in menu order. */
    @Override
    public final void applyAdjustments(List<AdjustMenuItem> items) {
        ColorMatrix combined = new ColorMatrix();
        for (AdjustMenuItem item : items) {
            combined.postConcat(item.item.filter);
        }
        getFilterView().setFilter(combined);
    }
}
