// Stands in for ContextCompat's static lock, which SnackMessageView reads only to initialise ContextCompat first.
package p2;

public final class g_2 {
    public static final Object a = new Object();

    private g_2() {
    }
}
