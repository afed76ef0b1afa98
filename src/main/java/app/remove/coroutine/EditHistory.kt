/*
 * Keeps applied steps on the undo stack and undone steps on the redo stack; the top of the undo
 * stack is the image shown.
 */
package app.remove.coroutine

import app.remove.edit.EditStep
import java.util.Stack

/** Undo and redo stacks of the editor. The top of a stack is its newest entry. */
class EditHistory {
    @JvmField
    val undoStack = Stack<EditStep>()

    @JvmField
    val redoStack = Stack<EditStep>()

    /** The step the image is at, or null for the original photo. */
    fun current(): EditStep? = if (undoStack.isEmpty()) null else undoStack.peek()

    /**
     * Undone steps sit on the redo stack and do not count here.
     */
    fun isTextRemoved(): Boolean = undoStack.any { it.isTextRemoved }

    fun isWireRemoved(): Boolean = undoStack.any { it.isWireRemoved }
}
