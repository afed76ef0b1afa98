/*
 * One shared instance, kept single by the private constructor, ignores the view it gets and
 * returns Unit.
 */
package callbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Message binder for a message layout that has nothing to wire: the view is shown as inflated.
 */
public final class NoOpCallback extends Lambda implements Function1 {
    public static final NoOpCallback INSTANCE = new NoOpCallback();

    private NoOpCallback() {
        super(1);
    }

    @Override
    public final Object invoke(Object view) {
        return Unit.INSTANCE;
    }
}
