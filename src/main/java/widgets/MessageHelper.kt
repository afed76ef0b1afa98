/*
 * Shows and hides one message view lazily. setVisible(true) inflates the stub on first use, fades
 * the view in and can start a hide timer. setVisible(false) cancels that timer and hides the view.
 * The cached view and the pending job are the only state, and dismiss hides through setVisible
 * before calling onDismiss.
 */
package widgets

import android.view.View
import android.view.ViewStub
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * A message kept in a [ViewStub]. The stub is inflated the first time the message shows, and
 * [binder] wires the inflated views. With [dismissOnTap] a tap closes it; with [autoHide] it closes
 * itself after the style's time, run in [scope]. [onDismiss] runs whenever the message closes
 * itself, so the state that asked for it can be cleared.
 */
class MessageHelper(
    private val stub: ViewStub,
    private val binder: (View) -> Any,
    private val style: MessageStyle,
    private val dismissOnTap: Boolean,
    private val onDismiss: (() -> Unit)?,
    private val scope: CoroutineScope?,
    private val autoHide: Boolean
) {
    /**
     * No tap to close, no callback and no scope, so the message stays until setVisible(false).
     */
    constructor(stub: ViewStub, binder: (View) -> Any, style: MessageStyle) :
        this(stub, binder, style, false, null, null, false)

    private var view: View? = null
    private var hideJob: Job? = null

    /** Shows or hides the message. Showing it again while it is on screen changes nothing. */
    fun setVisible(visible: Boolean) {
        if (!visible) {
            hideJob?.cancel()
            view?.visibility = View.GONE
            return
        }
        if (view?.visibility == View.VISIBLE) return
        // A ViewStub can be inflated only once, so the inflated view is cached and reused on every
        // later show.
        val message = view ?: stub.inflate().also { inflated ->
            view = inflated
            binder(inflated)
            if (dismissOnTap) inflated.setOnClickListener { dismiss() }
        }
        message.visibility = View.VISIBLE
        // Alpha is reset each time, so a message shown again fades in from transparent.
        message.alpha = 0f
        message.animate().alpha(1f).setDuration(style.fadeMillis).start()
        // With autoHide but no scope, the message never hides itself.
        if (autoHide && scope != null) {
            hideJob?.cancel()
            hideJob = scope.launch {
                delay(style.autoHideMillis)
                dismiss()
            }
        }
    }

    /**
     * When called from the hide job, cancelling that job inside setVisible does not stop this
     * non-suspending call, so onDismiss still runs.
     */
    private fun dismiss() {
        setVisible(false)
        onDismiss?.invoke()
    }
}
