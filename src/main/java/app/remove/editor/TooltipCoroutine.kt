/*
 * Shows a one-time explanation tooltip for the brush or lasso tab once the editor view is laid
 * out. Each tooltip has its own preference flag, set right after it is shown, so each appears at
 * most once. A single run shows no more than one tooltip.
 */
package app.remove.editor

import androidx.core.view.doOnLayout
import app.remove.tooltip.TooltipHelper
import app.remove.tooltip.TooltipType
import app.remove.utils.SharedUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import removeobject.ActivityCallback
import ixvelio.app.remove.screen.editor.RemoveObjectActivity

class TooltipCoroutine(
    private val activity: RemoveObjectActivity
) : suspend (CoroutineScope) -> Unit {

    /**
     * After 500 ms, once the editor is laid out, shows the brush tooltip, or the lasso tooltip
     * when the brush one was already shown or its tab is missing.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // The delay suspends the coroutine and ends early if the scope is cancelled.
        delay(500L)
        // doOnLayout runs the block at once if the view is already laid out, otherwise after its
        // next layout.
        activity.binding.vEditor.doOnLayout {
            val brushTabView = activity.binding.vEditor.brushTabView
            if (brushTabView != null && !SharedUtils.getBoolean(
                    "SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL",
                    false,
                    SharedUtils.getPreferences()
                )
            ) {
                // Only the brush tooltip gets an activity callback; the lasso one gets null.
                TooltipHelper.show(brushTabView, TooltipType.BRUSH, 48, ActivityCallback(activity, 6))
                // The flag is written after showing, so a later run skips to the lasso check.
                SharedUtils.putBoolean(
                    "SHOWN_TOOLTIP_EXPLAIN_BRUSH_TOOL",
                    true,
                    SharedUtils.getPreferences()
                )
            } else {
                // This branch also runs when the brush tab is missing, so the lasso tooltip can
                // appear before the brush one.
                val lassoTabView = activity.binding.vEditor.lassoTabView
                if (lassoTabView != null && !SharedUtils.getBoolean(
                        "SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL",
                        false,
                        SharedUtils.getPreferences()
                    )
                ) {
                    TooltipHelper.show(lassoTabView, TooltipType.LASSO, 48, null)
                    SharedUtils.putBoolean(
                        "SHOWN_TOOLTIP_EXPLAIN_LASSO_TOOL",
                        true,
                        SharedUtils.getPreferences()
                    )
                }
            }
        }
    }

}
