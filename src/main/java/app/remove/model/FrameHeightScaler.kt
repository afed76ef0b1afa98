/*
 * On each frame, sets owner.view's height to owner.endValue minus the animated Float times
 * multiplier, truncated to Int. For example, 300, 0.25 and 200 give 250.
 */
package app.remove.model

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams

class FrameHeightScaler(
        val owner: ExpandCollapseAnimator, val multiplier: Float
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
            owner.view.updateLayoutParams<FrameLayout.LayoutParams> {
                val animatedValue = animation.animatedValue as Float
                val scaledValue = animatedValue * multiplier
                height = (owner.endValue - scaledValue).toInt()

            }

    }
}
