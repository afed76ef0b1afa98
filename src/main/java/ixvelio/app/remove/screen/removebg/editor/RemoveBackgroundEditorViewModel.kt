/*
 * Holds editor state as flows: each StateFlow keeps its latest bitmap or flag for any new
 * collector. closeState has no replay, so an emission with no active collector is lost; its
 * one-slot buffer lets tryEmit succeed while a collector is busy.
 */
package ixvelio.app.remove.screen.removebg.editor

import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow

/** The remove-background editor's state, rendered by RemoveBackgroundMainEditorFragment. */
class RemoveBackgroundEditorViewModel : ViewModel() {
    /** The cut-out photo. */
    val exportResult = MutableStateFlow<Bitmap?>(null)

    /** The mask being edited. */
    val maskState = MutableStateFlow<Bitmap?>(null)

    /** Whether there is an edit to undo / to redo. */
    val undoState = MutableStateFlow(false)
    /**
     * Both flags start false, and a StateFlow skips an assignment equal to its current value, so
     * collectors see only changes.
     */
    val redoState = MutableStateFlow(false)

    /** Each emission closes the editor, saving its result. */
    val closeState = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
}
