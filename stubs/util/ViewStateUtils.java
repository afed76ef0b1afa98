// Thin hand-on under the name TutorialClickListener calls: `b == true` (kotlin.jvm.internal.Intrinsics.areEqual).
package util;

import kotlin.jvm.internal.Intrinsics;

public final class ViewStateUtils {
    private ViewStateUtils() {
    }

    public static boolean isTrue(Boolean value) {
        return Intrinsics.areEqual(value, Boolean.TRUE);
    }
}
