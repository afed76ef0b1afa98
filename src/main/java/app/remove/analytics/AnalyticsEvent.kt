/*
 * Lets a snack bar report one of its moments by logging a Firebase Analytics event.
 */
package app.remove.analytics

import android.os.Bundle
import app.remove.action.SnackAction
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics

/** Snack bar action that logs the analytics event [name]. */
class AnalyticsEvent(val name: String) : SnackAction {
    override fun invoke() {
        // The event carries only its name, with no parameters.
        Firebase.analytics.logEvent(name, Bundle())
    }
}
