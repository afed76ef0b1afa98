// Thin hand-on under the name IxveLioPadView calls: kotlin.collections.CollectionsKt lastOrNull / firstOrNull / toMutableList.
package fj;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class r_2 {
    private r_2() {
    }

    public static Object u1(List list) {
        return CollectionsKt.lastOrNull(list);
    }

    public static Object o1(List list) {
        return CollectionsKt.firstOrNull(list);
    }

    public static List E1(Collection collection) {
        return CollectionsKt.toMutableList(collection);
    }
}
