/*
 * Collects sharedViewModel().layerState and hands each latest value to the handler returned by
 * collectorFor(8).
 */
package removebg

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.collectLayerState() =
    sharedViewModel().layerState.collectLatest(collectorFor(8))
