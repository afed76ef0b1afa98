/*
 * A value is either still loading or loaded, with Success holding the data.
 */
package app.remove.state

/** Load state of some data. */
sealed class UiState<out T> {
    object Loading : UiState<Nothing>()
    data class Success<out T>(val data: T) : UiState<T>()
}
