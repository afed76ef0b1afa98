/*
 * Builds a grey background that fills the space above a 0..100 opacity slider. While the view
 * lifecycle is active, it mirrors the view model's percentage into that background's alpha. Slider
 * changes go to a SliderChangeListener tagged 4 together with this fragment.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.slider.Slider;

import app.remove.model.SliderChangeListener;

/**
 * Background editor: the background layer and a slider for its opacity.
 */
public final class EditBackgroundFragment extends Fragment {
    public EditBackgroundViewModel getViewModel() {
        // Each call builds a new provider, but it returns the same fragment-scoped instance, so
        // every caller shares one state that survives configuration changes.
        return new ViewModelProvider(this).get(EditBackgroundViewModel.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        View background = new View(requireContext());
        background.setBackgroundColor(Color.LTGRAY);
        root.addView(background, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0f));
        Slider slider = new Slider(requireContext());
        slider.setValueFrom(0.0f);
        slider.setValueTo(100.0f);
        slider.setValue(100.0f);
        slider.addOnChangeListener(new SliderChangeListener(this, 4));
        root.addView(slider);
        // Converts percent to alpha, so 50 becomes 0.5. LiveData delivers the current 100 at once,
        // so the background starts fully opaque.
        getViewModel().sliderValue.observe(getViewLifecycleOwner(), value -> background.setAlpha(value / 100.0f));
        return root;
    }
}
