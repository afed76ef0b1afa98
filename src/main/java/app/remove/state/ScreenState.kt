/*
 * The screen renders one state at a time. Most states are singletons, while Loading carries data
 * and each Completed is a new instance.
 */
package app.remove.state

/** What the editor screen shows: a loading popup with its message stages, or a step of a job. */
sealed class ScreenState {
    /** stages are string resource ids shown one after the other; may be empty. */
    data class Loading(val stages: List<Int>) : ScreenState()
    /**
     * A singleton state is equal to itself, so a state flow never emits the same one twice in a
     * row.
     */
    object Success : ScreenState()
    object Ready : ScreenState()
    object Error : ScreenState()
    object Done : ScreenState()
    object Idle : ScreenState()
    /**
     * A save ended. Each save makes its own, so the state flow, which skips a value equal to the
     * last, shows every one.
     */
    class Completed : ScreenState()
    object Hidden : ScreenState()
    object HistoryChanged : ScreenState()
}

/** Nothing has happened yet. */
object InitialState : ScreenState()

/** An erase result is in the history. */
object ProcessedState : ScreenState()

/** Auto AI can't scan (no network). */
object AutoAiAction : ScreenState()
