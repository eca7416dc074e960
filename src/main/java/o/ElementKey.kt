package o

import kotlin.coroutines.CoroutineContext

/**
 * Context key that can be derived from a base key: [isSubKey] also matches the top-most
 * base key, and [tryCast] narrows an element to [E] through the given cast function.
 */
public abstract class ElementKey<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    /**
     * Chains of derived keys collapse to the first key that is not an ElementKey, so every level
     * shares one top key.
     */
    private val topKey: CoroutineContext.Key<*> = if (baseKey is ElementKey<*, *>) baseKey.topKey else baseKey

    public fun tryCast(element: CoroutineContext.Element): E? = safeCast(element)

    /**
     * Identity checks only: a key matches itself or the top key, never an intermediate base key.
     */
    public fun isSubKey(key: CoroutineContext.Key<*>): Boolean = key === this || topKey === key
}
