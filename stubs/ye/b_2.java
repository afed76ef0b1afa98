// Thin hand-on under the name IxveLioPadView calls: kotlin.collections.CollectionsKt.throwIndexOverflow.
package ye;

import kotlin.collections.CollectionsKt;

public final class b_2 {
    private b_2() {
    }

    public static void l0() {
        CollectionsKt.throwIndexOverflow();
    }
}
