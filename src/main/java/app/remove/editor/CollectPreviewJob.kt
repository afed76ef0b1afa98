package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal class CollectPreviewJob(private val activity: RemoveObjectActivity) {

    suspend operator fun invoke() {
        val viewModel = activity.viewModel
        // Every emitted value is passed on, including null.
        viewModel.originBitmap.collect { bitmap ->
            activity.showOriginBitmap(bitmap)
        }
    }
}
