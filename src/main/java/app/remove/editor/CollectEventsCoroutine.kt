/*
 * Forwards every view model event to the activity's handleEvent in order, finishing each before
 * collecting the next.
 */
package app.remove.editor

import ixvelio.app.remove.screen.editor.RemoveObjectActivity

internal class CollectEventsCoroutine(
    private val activity: RemoveObjectActivity
) {

    suspend operator fun invoke(): Unit = activity.viewModel.events.collect { event ->
        activity.handleEvent(event)
    }
}
