/*
 * A checked exception with a fixed message and no cause.
 */
package errors;

/**
 * Logged when a view is used before it has been laid out.
 */
public final class LayoutException extends Exception {
    public LayoutException() {
        super("View has not been laid out yet");
    }
}
