// Thin hand-on under the name EditorResultHandler calls: kotlin.text.StringsKt.split (ignoreCase and limit left at their defaults).
package text;

import java.util.List;

import kotlin.text.StringsKt;

public final class StringUtils {
    private StringUtils() {
    }

    public static List<String> split(CharSequence text, String[] delimiters, int unused, int defaultsMask) {
        return StringsKt.split(text, delimiters, false, 0);
    }
}
