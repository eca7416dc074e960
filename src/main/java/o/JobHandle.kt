@file:Suppress("DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class)

package o

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.ChildJob as AttachableChild
import kotlinx.coroutines.ChildHandle as ChildAttachment
import kotlinx.coroutines.DisposableHandle as CompletionHandle

public interface JobHandle : CoroutineContext.Element {
    public val isActive: Boolean
    public val isCompleted: Boolean
    public val isCancelled: Boolean
    public suspend fun join()
    public val cancellationException: CancellationException
    /**
     * onCancelling runs the handler once cancelling starts instead of at final completion;
     * invokeImmediately runs it at once if that state has already been reached.
     */
    public fun invokeOnCompletion(
        onCancelling: Boolean = false,
        invokeImmediately: Boolean = true,
        handler: (Throwable?) -> Unit
    ): CompletionHandle

    public fun invokeOnCompletion(handler: (Throwable?) -> Unit): CompletionHandle
    /**
     * A null cause cancels with a default exception.
     */
    public fun cancel(cause: CancellationException? = null)
    public fun attachChild(child: AttachableChild): ChildAttachment

    /**
     * Used to fetch this element from a coroutine context with context[JobHandle].
     */
    companion object Key : CoroutineContext.Key<JobHandle> {
        init {
            // Touches the exception handler's companion so it is initialized along with this key.
            CoroutineExceptionHandler
        }
    }
}
