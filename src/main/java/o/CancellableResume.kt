/*
 * Extends Continuation with resume operations that can be tried, completed in a separate step,
 * cancelled or dispatched, plus a cancellation handler hook. tryResume has two overloads: the
 * shorter one defaults idempotent to null and takes no handler.
 */
package o

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineDispatcher

public interface CancellableResume<in T> : Continuation<T> {

    fun tryResume(value: T, idempotent: Any? = null): Any?

    fun invokeOnCancellation(handler: Function1<Throwable?, Unit>)

    fun completeResume(token: Any)

    fun cancel(cause: Throwable? = null): Boolean

    fun tryResumeWithException(exception: Throwable): Any?

    fun dispatchResume(dispatcher: CoroutineDispatcher, value: T)

    fun tryResume(value: T, idempotent: Any?, onCancellation: Function1<Throwable?, Unit>?): Any?

    fun resume(value: T, onCancellation: Function1<Throwable?, Unit>?)
}
