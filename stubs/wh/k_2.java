// Thin hand-on under the name the app's Java coroutine bodies call: kotlin.ResultKt.throwOnFailure.
package wh;

import kotlin.ResultKt;

public final class k_2 {
    private k_2() {
    }

    public static void g0(Object result) {
        ResultKt.throwOnFailure(result);
    }
}
