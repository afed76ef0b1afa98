// Thin hand-on under the name ServiceResolver calls: kotlin.jvm.internal.Reflection.getOrCreateKotlinClass.
package sj;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public final class y_2 {
    private y_2() {
    }

    public static KClass a(Class javaClass) {
        return Reflection.getOrCreateKotlinClass(javaClass);
    }
}
