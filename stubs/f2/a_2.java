// Thin hand-on under the name ClipImageTask calls: a string concatenation through java.lang.StringBuilder.
package f2;

public final class a_2 {
    private a_2() {
    }

    public static StringBuilder m(String first, int second, String third, int fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }
}
