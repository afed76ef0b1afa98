/*
 * Collects editorViewModel().undoState with collectorFor(9), restarting the handler each time a
 * new value is emitted.
 */
package removebg

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.collectUndoState() =
    editorViewModel().undoState.collectLatest(collectorFor(9))
