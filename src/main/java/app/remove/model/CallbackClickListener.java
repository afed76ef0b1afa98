/*
 * Adapts a Kotlin no-argument lambda to a View click listener. Each click calls the lambda once,
 * whichever view was clicked.
 */
package app.remove.model;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs a callback: the snack bar's close button.
 */
public final class CallbackClickListener implements View.OnClickListener {
    public final Function0<Unit> callback;

    public CallbackClickListener(Function0<Unit> callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.invoke();
    }
}
