/*
 * Collects editorViewModel().closeState with a handler that valueCollector() builds from the
 * caller's scope; collectLatest keeps the caller suspended until the flow ends or is cancelled.
 */
package removebg

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.collectWithValue(scope: CoroutineScope) =
    editorViewModel().closeState.collectLatest(valueCollector(scope))
