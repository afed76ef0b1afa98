// Thin hand-on under the name the editor's Java files call for Firebase Analytics' logEvent; hands each event to the FirebaseAnalytics stand-in.
package analytics;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class Analytics {
    private static final Analytics INSTANCE = new Analytics();
    public final Tracker tracker = new Tracker();

    public static Analytics getInstance() {
        return INSTANCE;
    }

    public static final class Tracker {
        public void logEvent(String origin, String name, Bundle params, boolean fromApp) {
            FirebaseAnalytics.getInstance(null).logEvent(name, params);
        }
    }
}
