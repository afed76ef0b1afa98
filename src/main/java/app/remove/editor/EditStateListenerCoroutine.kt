/*
 * For each edit-state value, it sets the pad's isProcessing flag and then refreshes the screen.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

/** Holds the pad while a job works on the image, and refreshes the buttons. */
internal class EditStateListenerCoroutine(
    private val activity: RemoveObjectActivity
) : suspend (Boolean) -> Unit {

    override suspend fun invoke(isEditing: Boolean) {
        activity.binding.vSnapPad.isProcessing = isEditing
        activity.refreshUi()
    }
}
