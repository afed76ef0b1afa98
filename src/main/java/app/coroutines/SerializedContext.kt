/*
 * Serializes a coroutine context as its array of elements and rebuilds it on reading.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The serialized form of a [CombinedContext]: its elements, oldest first. Reading it back joins
 * them into a CombinedContext again.
 */
class SerializedContext(val elements: Array<CoroutineContext?>) : Serializable {
    /**
     * The first element becomes the innermost left side and each later one wraps it, so [a, b, c]
     * gives CombinedContext(c, CombinedContext(b, a)); an empty array gives EmptyCoroutineContext.
     */
    private fun readResolve(): Any =
        elements.fold<CoroutineContext?, CoroutineContext>(EmptyCoroutineContext) { left, element ->
            if (left === EmptyCoroutineContext) element!! else CombinedContext(element as CoroutineContext.Element, left)
        }

    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
