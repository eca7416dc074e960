@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Starts coroutine with receiver type [R] and result type [T], resuming it cancellably
 * through its interceptor. If starting throws, [completion] is resumed with the exception.
 */
public fun <R, T> (suspend R.() -> T).startCoroutineSafely(
    receiver: R,
    completion: Continuation<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    // Any throw from creation, interception or the first resume goes to completion instead of the
    // caller.
    try {
        createCoroutineUnintercepted(receiver, completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit), onCancellation)
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Starts coroutine with result type [T], resuming it cancellably through its interceptor.
 * If starting throws, [completion] is resumed with the exception.
 */
public fun <T> (suspend () -> T).startCoroutineSafely(
    completion: Continuation<T>
) {
    try {
        // Same as the receiver variant, with no cancellation callback.
        createCoroutineUnintercepted(completion)
            .intercepted()
            .resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        completion.resumeWithException(e)
    }
}

/**
 * Resumes this continuation cancellably through its interceptor; if that throws,
 * [wrapped] is resumed with the exception.
 */
@PublishedApi
internal fun Continuation<Unit>.interceptAndStartSafely(wrapped: Continuation<*>) =
    try {
        // A failure is sent to wrapped, not this continuation, because the result type of wrapped
        // is unknown here.
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        // We have no idea what generic type to use here
        // and this effectively breaks type safety
        wrapped.resumeWithException(e)
    }
