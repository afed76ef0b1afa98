// Thin base class under the name the app's Java coroutine bodies extend: kotlin's SuspendLambda,
// with create / invokeSuspend / invoke handed on to the subclasses' h / j / L.
package kj;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public abstract class h_2 extends SuspendLambda implements Function2<Object, Object, Object> {
    protected h_2(int arity, Continuation<Object> completion) {
        super(arity, completion);
    }

    public abstract Continuation<?> h(Object value, Continuation<?> completion);

    public abstract Object j(Object result);

    public abstract Object L(Object first, Object second);

    @Override
    public final Continuation<kotlin.Unit> create(Object value, Continuation<?> completion) {
        return (Continuation<kotlin.Unit>) h(value, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        return j(result);
    }

    @Override
    public final Object invoke(Object first, Object second) {
        return L(first, second);
    }
}
