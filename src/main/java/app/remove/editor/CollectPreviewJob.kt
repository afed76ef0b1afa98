/*
 * Passes each bitmap emitted by the view model's originBitmap flow to the activity's
 * showOriginBitmap, suspending meanwhile.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal class CollectPreviewJob(private val activity: RemoveObjectActivity) {

    suspend operator fun invoke() {
        activity.viewModel.originBitmap.collect { bitmap ->
            activity.showOriginBitmap(bitmap)
        }
    }
}
