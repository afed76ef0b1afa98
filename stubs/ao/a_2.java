// Thin hand-on under the name the views log through: timber.log.Timber (j = tag for the next message, a = debug).
package ao;

import timber.log.Timber;

public final class a_2 {
    a_2() {
    }

    public void j(String tag) {
        Timber.tag(tag);
    }

    public void a(String message) {
        Timber.d(message);
    }
}
