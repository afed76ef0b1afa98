// Thin constant holder under the name SnapDrawingView logs through: the timber.log.Timber hand-on.
package logging;

public final class Logging {
    public static final Logger logger = new Logger();

    private Logging() {
    }
}
