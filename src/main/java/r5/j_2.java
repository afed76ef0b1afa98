package r5;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Click listener that runs a callback. Kind 7 (the snack bar's close button) is the only one used.
 */
public final class j_2 implements View.OnClickListener {
    public final Function0<Unit> callback;

    public j_2(Function0<Unit> callback, int kind) {
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        this.callback.invoke();
    }
}
