// Thin hand-on under the name SnapDrawingView logs through: timber.log.Timber (setTag = tag for the next message, error = e).
package logging;

import timber.log.Timber;

public final class Logger {
    Logger() {
    }

    public void setTag(String tag) {
        Timber.tag(tag);
    }

    public void error(Throwable throwable, String message) {
        Timber.e(throwable, message);
    }
}
