/*
 * Keeps the opacity in LiveData, starting at 100 to match the slider's starting position.
 */
package ixvelio.app.remove.screen.removebg.editbackground;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/**
 * State of the background editor: the background's opacity in percent.
 */
public final class EditBackgroundViewModel extends ViewModel {
    public final MutableLiveData<Float> sliderValue = new MutableLiveData<>(100.0f);

    /** fromUser is false when the value comes from the editor's own slider listener. */
    public final void setSliderValue(float value, boolean fromUser) {
        // setValue must run on the main thread; fromUser is ignored, so every value is stored.
        this.sliderValue.setValue(value);
    }
}
