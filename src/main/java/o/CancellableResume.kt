package o

import kotlin.Function1 as Callback
import kotlin.coroutines.Continuation as Resumable
import kotlinx.coroutines.CoroutineDispatcher

public interface CancellableResume<in T> : Resumable<T> {

    /**
     * The idempotent token lets a repeated resume attempt with the same token be recognised.
     */
    fun tryResume(value: T, idempotent: Any? = null): Any?

    fun invokeOnCancellation(handler: Callback<Throwable?, Unit>)

    /**
     * Takes the token returned by a successful tryResume.
     */
    fun completeResume(token: Any)

    /**
     * Returns a Boolean so callers can tell whether this call performed the cancellation.
     */
    fun cancel(cause: Throwable? = null): Boolean

    fun tryResumeWithException(exception: Throwable): Any?

    fun dispatchResume(dispatcher: CoroutineDispatcher, value: T)

    /**
     * Variant that also registers a callback run if the value arrives after cancellation.
     */
    fun tryResume(value: T, idempotent: Any?, onCancellation: Callback<Throwable?, Unit>?): Any?

    fun resume(value: T, onCancellation: Callback<Throwable?, Unit>?)
}
