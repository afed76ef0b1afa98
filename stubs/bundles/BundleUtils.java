// Thin hand-on under the name ProgressView and the editor call: androidx.core.os.BundleKt.bundleOf.
package bundles;

import android.os.Bundle;

import androidx.core.os.BundleKt;

import kotlin.Pair;

public final class BundleUtils {
    private BundleUtils() {
    }

    public static Bundle bundleOf(Pair<String, ?>... pairs) {
        return BundleKt.bundleOf(pairs);
    }

    public static Bundle bundleOf(String key, Object value) {
        return BundleKt.bundleOf(new Pair<>(key, value));
    }
}
