/*
 * Single-method callback, so Kotlin lambdas and Java code can supply it.
 */
package app.remove.action

/** An action a snack bar runs when it is shown, closed or auto-dismissed. */
fun interface SnackAction {
    fun invoke()
}
