package app.remove.model

import vd.b1_2

class DelayedInvokeJob(
        val owner: DelayedInvokeOwner
) {
    suspend fun run() {
        b1_2.h(2000L)
        // onTimeout runs only after b1_2.h(2000L) returns normally.
        owner.onTimeout.invoke()
    }
}
