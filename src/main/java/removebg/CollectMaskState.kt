/*
 * Collects editorViewModel().maskState into collectorFor(7), suspending the caller until the flow
 * completes or is cancelled.
 */
package removebg

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.collectMaskState() =
    editorViewModel().maskState.collectLatest(collectorFor(7))
