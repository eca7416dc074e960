/*
 * Defines a context element that intercepts continuations. Both get and minusKey delegate to
 * Helpers, so lookup and removal match keys the same way. For a bottomToBottom key, a match needs
 * TargetApi to accept this element's key, and get returns getActivityToken's result cast to E, or
 * null if the cast fails. Any other key matches only when it is the companion Key itself.
 */
package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

public interface ContinuationInterceptor : CoroutineContext.Element {

    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>

    public fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    public fun releaseInterceptedContinuation(continuation: Continuation<*>)

    public override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        Helpers.get(this, key)

    public override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        Helpers.minusKey(this, key)

    public object Helpers {
        @Suppress("UNCHECKED_CAST")
        public fun <E : CoroutineContext.Element> get(this1: ContinuationInterceptor, key: CoroutineContext.Key<E>): E? {
            if (key is bottomToBottom<*, *>) {
                return if (key.TargetApi(this1.key)) key.getActivityToken(this1) as? E else null
            } else {
                return if (ContinuationInterceptor === key) this1 as E? else null
            }
        }

        public fun minusKey(this1: ContinuationInterceptor, key: CoroutineContext.Key<*>): CoroutineContext {
            if (key is bottomToBottom<*, *>) {
                // Removal also needs a non-null getActivityToken result, so a key that get would
                // answer with null leaves this element in place.
                return if (key.TargetApi(this1.key) && key.getActivityToken(this1) != null) EmptyCoroutineContext else this1
            } else {
                return if (ContinuationInterceptor === key) EmptyCoroutineContext else this1
            }
        }
    }
}
