/*
 * Looks up the session in the undo history and passes that step's image path to LoadBitmapJob.
 */
package app.remove.editor

/** Shows the image of the newest step of session [sessionId]. */
internal class LoadSessionCoroutine(
    private val sessionId: String,
    private val viewModel: RemoveObjectViewModel
) {
    suspend operator fun invoke() {
        // The stack runs oldest to newest, so lastOrNull finds the newest match; with no match, an
        // empty path is passed.
        val step = viewModel.editHistory.undoStack.lastOrNull { (it.sessionId ?: "") == sessionId }
        LoadBitmapJob(step?.image.orEmpty(), viewModel)()
    }
}
