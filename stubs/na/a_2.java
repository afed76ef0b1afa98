// Thin hand-on under the name the shapes' hashCode calls: one step of a Kotlin data-class hashCode, (acc + Float.hashCode(value)) * factor.
package na;

public final class a_2 {
    private a_2() {
    }

    public static int e(float value, int acc, int factor) {
        return (acc + Float.hashCode(value)) * factor;
    }
}
