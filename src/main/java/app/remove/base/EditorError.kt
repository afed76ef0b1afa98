package app.remove.base

import actions.EditorAction

/** An error to show, with the action that retries what failed. */
data class EditorError(val code: Int, val retry: EditorAction)
