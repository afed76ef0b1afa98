/*
 * Maps a priority to its auto-hide delay in milliseconds.
 */
package app.remove.model;

/**
 * How long a snack bar stays before it hides itself.
 */
public enum SnackPriority {
    /**
     * Three seconds.
     */
    MEDIUM(3000L);

    public final long durationMillis;

    SnackPriority(long durationMillis) {
        this.durationMillis = durationMillis;
    }
}
