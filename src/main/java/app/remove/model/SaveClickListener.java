/*
 * Sends clicks from either row of the save button to the single callback stored on the button.
 */
package app.remove.model;

import android.view.View;

import ixvelio.app.remove.customview.SaveButton;

import kotlin.jvm.functions.Function0;

/**
 * Click listener of the save button's rows: 0 the reach-limit row, 1 the save row. Both run the
 * button's click callback; the screen decides what to do by the button's state.
 */
public final class SaveClickListener implements View.OnClickListener {
    public final SaveButton saveButton;

    public SaveClickListener(SaveButton saveButton, int kind) {
        this.saveButton = saveButton;
    }

    @Override
    public void onClick(View view) {
        // The callback is read at click time, so one set after the listener was made is used; with
        // none set, a click does nothing.
        Function0 clickListener = this.saveButton.clickListener;
        if (clickListener != null) {
            clickListener.invoke();
        }
    }
}
