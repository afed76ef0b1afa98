// Thin constant holder under the name the views log through: the timber.log.Timber hand-on.
package ao;

public final class c_2 {
    public static final a_2 a = new a_2();

    private c_2() {
    }
}
