package actions;

/**
 * Base of the editor's retry actions (AutoAI, RemoveAction, ApplyMagicFill, SaveImageAction). The
 * view model hands one to handleError; the error dialog's Retry passes it back to the screen's
 * handleEvent, which runs the action again.
 */
public abstract class EditorAction {
}
