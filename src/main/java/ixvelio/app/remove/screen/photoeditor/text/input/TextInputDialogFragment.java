/*
 * Builds its layout in code: an EditText above a slider spanning 12 to 48 sp. Both start at 20 sp,
 * so the text matches the slider's position. Slider changes go to a SliderChangeListener tagged 3
 * together with this fragment, and the static handler resizes the text.
 */
package ixvelio.app.remove.screen.photoeditor.text.input;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

import com.google.android.material.slider.Slider;

import app.remove.model.SliderChangeListener;
import ixvelio.app.remove.R;

/**
 * Dialog to type a text; its slider sets the text size (sp).
 */
public final class TextInputDialogFragment extends DialogFragment {
    public EditText editText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        this.editText = new EditText(requireContext());
        this.editText.setHint(R.string.text_input_hint);
        this.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0f);
        root.addView(this.editText);
        Slider slider = new Slider(requireContext());
        slider.setValueFrom(12.0f);
        slider.setValueTo(48.0f);
        slider.setValue(20.0f);
        slider.addOnChangeListener(new SliderChangeListener(this, 3));
        root.addView(slider);
        return root;
    }

    /** fromUser is false when the size was set from code. */
    public static void onSliderValueChanged(TextInputDialogFragment fragment, Slider slider, float value, boolean fromUser) {
        // Applies the value as sp whether or not the user moved the slider. It needs onCreateView
        // to have run first, because editText is assigned only there.
        fragment.editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, value);
    }
}
