/*
 * Resumes a continuation with a result. A DispatchingContinuation is either handed to its
 * dispatcher, queued on this thread's event loop when an unconfined loop is already active, or
 * resumed inline. The first two paths store the completion state and mode 1 on it beforehand so
 * the later run can read them. Any other continuation is resumed directly.
 */
package o

import java.util.concurrent.CancellationException
import kotlin.coroutines.Continuation

private val UNDEFINED = NamedSymbol("UNDEFINED")

@JvmField
val REUSABLE_CLAIMED = NamedSymbol("REUSABLE_CLAIMED")

fun <T> resumeCancellable(
    continuation: Continuation<T>,
    result: Result<T>,
    onCancellation: ((cause: Throwable) -> Unit)? = null
) {
    if (continuation is DispatchingContinuation) {
        val newState = toCompletionState(result, onCancellation)
        if (continuation.dispatcher.isDispatchNeeded(continuation.context)) {
            // Set before dispatch, since the dispatcher may run the continuation as soon as it
            // receives it.
            continuation.pendingState = newState
            continuation.resumeMode = 1
            continuation.dispatcher.dispatch(continuation.context, continuation)
        } else {
            isDebugAssertionsEnabled()
            val eventLoop = LocalEventLoop.current()
            if (eventLoop.isUnconfinedLoopActive()) {
                // an unconfined loop is already running on this thread: queue the task there
                continuation.pendingState = newState
                continuation.resumeMode = 1
                eventLoop.dispatchUnconfined(continuation)
            } else {
                eventLoop.incrementUseCount(true)
                try {
                    val job = continuation.context[CancellableJob]
                    // An inactive job overrides the given result, and the continuation fails with
                    // the job's cancellation cause.
                    if (job != null && !job.isActive) {
                        val cause: CancellationException = job.cancellationException()
                        continuation.cancelCompletedResult(newState, cause)
                        continuation.resumeWith(Result.failure(cause))
                    } else {
                        val context = continuation.context
                        val oldValue = updateThreadContext(context, continuation.threadContextState)
                        try {
                            continuation.delegate.resumeWith(result)
                        } finally {
                            restoreThreadContext(context, oldValue)
                        }
                    }
                    // Drains the unconfined tasks queued during the resume until
                    // processUnconfinedEvent returns false.
                    while (eventLoop.processUnconfinedEvent()) { }
                } catch (e: Throwable) {
                    continuation.handleFatalException(e, null)
                } finally {
                    // Balances the increment even when the resume throws.
                    eventLoop.decrementUseCount(true)
                }
            }
        }
    } else {
        continuation.resumeWith(result)
    }
}
