// Thin hand-on under the name the editor's click listeners call: androidx.core.os.BundleKt.bundleOf with one pair.
package extensions;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle stringBundle(String key, String value) {
        return BundleKt.bundleOf(new Pair<>(key, value));
    }
}
