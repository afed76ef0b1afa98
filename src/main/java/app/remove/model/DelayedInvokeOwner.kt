/*
 * Lets a DelayedInvokeJob call back its owner without knowing the owner's type.
 */
package app.remove.model

/** Owner of a [DelayedInvokeJob]: [onTimeout] runs when the job's delay has passed. */
interface DelayedInvokeOwner {
    val onTimeout: () -> Unit
}
