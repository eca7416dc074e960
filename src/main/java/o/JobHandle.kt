/*
 * Declares a job-like contract that lives in a coroutine context. Callers can read its lifecycle
 * flags, suspend in join until it completes, register completion handlers, cancel it and attach
 * child jobs. The companion Key lets code look the handle up in any CoroutineContext by type.
 */
@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package o

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ChildJob
import kotlinx.coroutines.ChildHandle
import kotlinx.coroutines.DisposableHandle

public interface JobHandle : CoroutineContext.Element {
    public val isActive: Boolean
    public val isCompleted: Boolean
    public val isCancelled: Boolean
    public suspend fun join()
    public val cancellationException: CancellationException
    /**
     * By default onCancelling is false and invokeImmediately is true, and the overload below takes
     * only the handler.
     */
    public fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): DisposableHandle

    public fun invokeOnCompletion(handler: (Throwable?) -> Unit): DisposableHandle
    public fun cancel(cause: CancellationException? = null)
    public fun attachChild(child: ChildJob): ChildHandle

    /**
     * This object is the lookup key, so context[JobHandle] returns the element or null.
     */
    companion object Key : CoroutineContext.Key<JobHandle> {
        init {
            // Touches the exception handler's companion so it is initialized along with this key.
            CoroutineExceptionHandler
        }
    }
}
