/*
 * On each animation frame, sets owner.view's height to offset plus the animated Float times
 * multiplier, truncated to Int. For example, offset 100, value 0.5 and multiplier 40 give 120.
 */
package app.remove.model

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.widget.FrameLayout
import androidx.core.view.updateLayoutParams

class FrameHeightOffsetUpdater(
        val owner: ExpandCollapseAnimator,
        val offset: Int,
        val multiplier: Float
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
            owner.view.updateLayoutParams<FrameLayout.LayoutParams> {
                val animatedValue = animation.animatedValue as Float
                val scaledValue = animatedValue * multiplier
                height = (offset + scaledValue).toInt()

            }

    }
}
