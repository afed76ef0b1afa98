package app.remove.model

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import ixvelio.app.remove.customview.SnapDrawingView

class DrawingViewJob(
        val customView: SnapDrawingView,
        val listener: rj.c_2
) {
    // Runs the trim work on a background dispatcher and suspends until it completes.
    suspend fun run() {
        suspendCoroutineUninterceptedOrReturn<Any?> { continuation ->
            fd.b_2.e0(continuation, dk.k0_2.b, TrimBitmapCoroutine(customView, listener, null))
        }
    }
}
