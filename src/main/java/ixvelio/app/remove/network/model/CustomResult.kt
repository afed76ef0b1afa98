/*
 * Error extends CustomResult<Nothing>, which the out variance lets stand for any CustomResult<T>.
 */
package ixvelio.app.remove.network.model

/** Outcome of a call to the AI server: its data, or the error code it failed with. */
sealed class CustomResult<out T> {
    data class Success<out T>(val data: T) : CustomResult<T>()
    data class Error(val errorCode: Int) : CustomResult<Nothing>()
}
