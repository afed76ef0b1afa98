/*
 * Called for each Magic Fill state; it asks the screen to update which tools are visible.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** Shows the Magic Fill button and messages as the tool state says. */
internal class StateListenerCoroutine(
    private val activity: RemoveObjectActivity
) : suspend (MagicFillUiModel) -> Unit {

    override suspend fun invoke(state: MagicFillUiModel) {
        activity.updateToolVisibility()
    }
}
