package o

import kotlin.coroutines.CoroutineContext

/**
 * The stdlib's AbstractCoroutineContextKey under the name o.ContinuationInterceptor's copy uses: a key that also
 * finds elements of a subtype. TargetApi is its isSubKey, getActivityToken its tryCast.
 */
abstract class bottomToBottom<B : CoroutineContext.Element, E : B>(
    baseKey: CoroutineContext.Key<B>,
    private val safeCast: (element: CoroutineContext.Element) -> E?
) : CoroutineContext.Key<E> {
    private val topmostKey: CoroutineContext.Key<*> = if (baseKey is bottomToBottom<*, *>) baseKey.topmostKey else baseKey

    fun getActivityToken(element: CoroutineContext.Element): E? = safeCast(element)

    fun TargetApi(key: CoroutineContext.Key<*>): Boolean = key === this || topmostKey === key
}
