package app.remove.model

import kotlinx.coroutines.delay

class DelayedInvokeJob(
        val owner: DelayedInvokeOwner
) {
    suspend fun run() {
        delay(2000L)
        // onTimeout runs only after delay(2000L) returns normally.
        owner.onTimeout.invoke()
    }
}
