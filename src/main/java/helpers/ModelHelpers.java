/*
 * Static steps shared by model classes: each combineHash folds one field into a running hash, and
 * finishToString closes a builder.
 */
package helpers;

/** Shared steps of the UI models' hashCode and toString. */
public final class ModelHelpers {
    private ModelHelpers() {
    }

    /** Adds the hash of value to hash and multiplies by factor, as the next field's step. */
    public static int combineHash(Object value, int hash, int factor) {
        // value must not be null, since its hashCode is called directly. Example: hash 7, value
        // hash 3 and factor 31 give 310; int overflow wraps.
        return (hash + value.hashCode()) * factor;
    }

    /** The same step for a float field. */
    public static int combineHash(float value, int hash, int factor) {
        return (hash + Float.hashCode(value)) * factor;
    }

    /** Appends the last field and the closing text. */
    public static String finishToString(StringBuilder sb, boolean value, String end) {
        sb.append(value);
        sb.append(end);
        return sb.toString();
    }
}
