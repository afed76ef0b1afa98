package app.remove.model

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ixvelio.app.remove.customview.SnapDrawingView
import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DrawingViewJob(
        val customView: SnapDrawingView,
        val listener: (Bitmap?) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = run()

    // Runs the trim work on a background dispatcher and suspends until it completes.
    // The listener then gets the result on the launching (main) thread, since it updates views.
    suspend fun run() {
        var trimmed: Bitmap? = null
        @Suppress("UNCHECKED_CAST")
        withContext(Dispatchers.Default, TrimBitmapCoroutine(customView, { trimmed = it }, null) as suspend CoroutineScope.() -> Any?)
        listener(trimmed)
    }
}
