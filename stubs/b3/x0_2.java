// Stands in for ViewCompat's static view map, which the views read only to initialise ViewCompat first.
package b3;

import java.util.WeakHashMap;

public final class x0_2 {
    public static final WeakHashMap a = new WeakHashMap();

    private x0_2() {
    }
}
