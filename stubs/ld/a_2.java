// Thin hand-on under the name the app's Java files call for Firebase Analytics' logEvent
// (a_2.a().a.b(null, name, params, false)); hands each event to the FirebaseAnalytics stand-in.
package ld;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();
    public final Client a = new Client();

    public static a_2 a() {
        return INSTANCE;
    }

    public static final class Client {
        public void b(String origin, String name, Bundle params, boolean fromApp) {
            FirebaseAnalytics.getInstance(null).logEvent(name, params);
        }
    }
}
