/*
 * Shows a transient message bar over an activity. The constructor copies text, icon, color,
 * duration and three optional actions from the config. show must run before dismiss, because it
 * sets the view, root and animations that dismiss uses. show attaches the view to the decor view,
 * fades it in on the first pre-draw and schedules hideRunnable after duration. The close button
 * runs onAction and then dismiss.
 */
package app.remove.model

import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import app.remove.action.SnackAction
import androidx.appcompat.R
import androidx.core.view.doOnPreDraw

class SnackBar(config: SnackConfig) {
    val hideRunnable = HideRunnable(this, 22)
    val message: String = config.message
    val icon: Int = config.iconRes

    @ColorInt
    val color: Int = config.type.color

    val duration: Long = config.priority.durationMillis
    val onShown: SnackAction? = config.primaryAction
    val onAction: SnackAction? = config.secondaryAction
    val onDismiss: SnackAction? = config.tertiaryAction
    lateinit var snackMessageView: SnackMessageView
    lateinit var rootView: ViewGroup
    lateinit var exitAnimation: Animation
    lateinit var enterAnimation: Animation

    fun dismiss() {
        // Cancels the pending timed hide, so an early close does not start the exit a second time.
        rootView.removeCallbacks(hideRunnable)
        exitAnimation.setAnimationListener(SnackDismissListener(this))
        snackMessageView.startAnimation(exitAnimation)
    }

    companion object {
        @JvmStatic
        fun show(snackBar: SnackBar, activity: FragmentActivity) {
            snackBar.snackMessageView = SnackMessageView(activity)
            snackBar.snackMessageView.setIcon(snackBar.icon)
            snackBar.snackMessageView.setMessage(snackBar.message)
            snackBar.snackMessageView.setColor(snackBar.color)
            snackBar.snackMessageView.setOnClosePressedListener { snackBar.onAction?.invoke(); snackBar.dismiss() }
            // Without a window nothing is attached and the lateinit fields stay unset, so a later
            // dismiss would throw.
            val decorView = if (activity.window == null) null else activity.window.decorView as ViewGroup
            decorView?.let { content ->
                snackBar.rootView = content

                snackBar.exitAnimation = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_out)
                snackBar.enterAnimation = AnimationUtils.loadAnimation(activity, R.anim.abc_fade_in)
                snackBar.enterAnimation.duration = 100

                content.addView(snackBar.snackMessageView)
                // The fade-in and the hide timer start on the first pre-draw, so duration counts
                // from then; onShown below runs before that.
                content.doOnPreDraw {
                    snackBar.snackMessageView.startAnimation(snackBar.enterAnimation)
                    snackBar.rootView.postDelayed(snackBar.hideRunnable, snackBar.duration)
                }
                snackBar.onShown?.invoke()
            }
        }
    }
}
