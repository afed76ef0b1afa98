// Thin constant holder under the name the app's Java coroutine bodies read: kotlin.Unit.INSTANCE.
package ej;

import kotlin.Unit;

public final class n_2 {
    public static final Unit a = Unit.INSTANCE;

    private n_2() {
    }
}
