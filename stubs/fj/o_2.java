// Thin hand-on under the name IxveLioPadView calls: kotlin.collections.CollectionsKt.collectionSizeOrDefault.
package fj;

import kotlin.collections.CollectionsKt;

public final class o_2 {
    private o_2() {
    }

    /** The collection's size, or 10 for an iterable of unknown size. */
    public static int Z0(Iterable iterable) {
        return CollectionsKt.collectionSizeOrDefault(iterable, 10);
    }
}
