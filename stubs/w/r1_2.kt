// Stand-in for Compose foundation's WindowInsetsHolder (obfuscated w.r1_2): one holder per view
// (u), which follows the view's window insets while it has accessors.
package w

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import java.util.WeakHashMap

class r1_2(val view: View) {
    var accessors = 0
        private set

    /** The view's latest window insets, while it has accessors. */
    var insets: WindowInsetsCompat? = null
        private set

    fun incrementAccessors(view: View) {
        // In this stub, only the apply-insets listener is set, while Compose's holder also
        // registers attach-state and insets-animation callbacks.
        if (accessors++ == 0) {
            ViewCompat.setOnApplyWindowInsetsListener(view) { _, windowInsets ->
                insets = windowInsets
                windowInsets
            }
            ViewCompat.requestApplyInsets(view)
        }
    }

    fun decrementAccessors(view: View) {
        if (--accessors == 0) {
            ViewCompat.setOnApplyWindowInsetsListener(view, null)
        }
    }

    companion object {
        @JvmField
        val u = WeakHashMap<View, r1_2>()
    }
}
