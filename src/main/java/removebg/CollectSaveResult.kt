/*
 * Collects sharedViewModel().saveResult into saveResultCollector(); only the newest value is
 * handled to completion.
 */
package removebg

import kotlinx.coroutines.flow.collectLatest
import ixvelio.app.remove.screen.removebg.editor.RemoveBackgroundMainEditorFragment

internal suspend fun RemoveBackgroundMainEditorFragment.collectSaveResult() =
    sharedViewModel().saveResult.collectLatest(saveResultCollector())
