/*
 * Represents a coroutine context as an immutable left-leaning chain. Each node pairs one element
 * with the context to its left, and the innermost left is expected to be a plain element. fold
 * visits from the innermost element outwards, while get and equals walk from the outer node
 * inwards. minusKey rebuilds only the nodes outside the removed one, and serialization flattens
 * the chain into an array in fold order.
 */
package app.coroutines

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.CoroutineContext.Element
import kotlin.coroutines.CoroutineContext.Key
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

class CombinedContext(val element: Element, val left: CoroutineContext): CoroutineContext, Serializable {
    private fun writeReplace(): Any {
        val count = size()
        val elements = arrayOfNulls<CoroutineContext>(count)
        val index = Ref.IntRef()
        // fold visits left before element, so for CombinedContext(C, CombinedContext(B, A)) the
        // array becomes [A, B, C].
        fold(Unit) { _, element -> elements[index.element++] = element }
        check(index.element == count)
        return SerializedContext(elements)
    }

    override fun <R> fold(initial: R, operation: Function2<R, Element, R>): R {
        return operation(left.fold(initial, operation), element)
    }

    override fun <E : Element> get(key: Key<E>): E? {
        var current: CombinedContext = this
        while (true) {
            // When several nodes share a key, the outermost match is returned.
            current.element.get(key)?.let { return it }
            val next = current.left
            if (next !is CombinedContext) return next[key]
            current = next
        }
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && run {
            var current = this
            while (true) {
                val entry = current.element
                if (other[entry.key] != entry) return@run false
                val next = current.left
                if (next !is CombinedContext) {
                    // The innermost left must be an Element; any other context makes this cast
                    // throw.
                    next as Element
                    return@run other[next.key] == next
                }
                current = next
            }
            // Not reached: the loop above leaves only through return@run.
            false
        }
    }

    override fun hashCode(): Int {
        // The recursion makes this the sum of all element hashes, so order does not matter, which
        // matches equals.
        return left.hashCode() + element.hashCode()
    }

    override fun minusKey(key: Key<*>):
            CoroutineContext {
        element[key]?.let { return left
        }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(
                left = newLeft,
                element = element
            )
        }
    }

    override fun toString(): String {
        return "[" + fold("") { acc, element -> if (acc.isEmpty()) "$element" else "$acc, $element" } + "]"
    }

    fun size(): Int {
        var cur = this
        // Starts at 2 because the innermost left element is counted together with this node; for
        // C, B, A the walk returns 3.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }
}
