/*
 * Stores a coroutine context as a chain where each node holds one element plus the context to its
 * left. Lookups run from the newest element leftward, while fold and removal recurse into the left
 * first.
 */
package coroutines.context

import java.io.Serializable

public class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext
) : Serializable, CoroutineContext {
    /**
     * Walks the chain in a loop instead of by recursion, and hands off to the innermost context
     * once left is no longer a CombinedContext.
     */
    public override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            val element = cur.element.get(key)
            if (element != null) return element
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next.get(key)
            }
        }
    }

    /**
     * The left side is folded first, so for elements A then B the result is
     * operation(operation(initial, A), B).
     */
    public override fun <R> fold(initial: R, operation: (R, CoroutineContext.Element) -> R): R =
        operation(left.fold(initial, operation), element)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element.get(key)?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            // Returning this keeps the same instance when nothing was removed, and an emptied left
            // collapses to the lone element.
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    private fun size(): Int {
        var cur = this
        // The count starts at two because each node counts its own element and at least one
        // element on its left.
        var size = 2
        while (true) {
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    public override fun equals(other: Any?): Boolean {
        return this === other || other is CombinedContext && other.size() == size() && other.containsAll(this)
    }

    public override fun hashCode(): Int = left.hashCode() + element.hashCode()

    public override fun toString(): String =
        "[" + fold("") { acc, element ->
            if (acc.isEmpty()) element.toString() else "$acc, $element"
        } + "]"
}
