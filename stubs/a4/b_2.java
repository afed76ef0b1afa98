// Thin hand-on under the name BrushAction.hashCode calls: one step of a Kotlin data-class hashCode, (acc + value.hashCode()) * factor.
package a4;

public final class b_2 {
    private b_2() {
    }

    public static int d(Object value, int acc, int factor) {
        return helpers.ModelHelpers.combineHash(value, acc, factor);
    }
}
