package common

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

/**
 * Turns [result] into a stored state: the value itself, the value paired with [onCancellation]
 * when one is given, or an [ExceptionalCompletion] holding the failure.
 */
fun <T> toState(result: Result<T>, onCancellation: ((cause: Throwable) -> Unit)? = null): Any? =
    result.fold(
        onSuccess = { if (onCancellation != null) CancellableResult(it, onCancellation) else it },
        onFailure = { ExceptionalCompletion(it) }
    )

/**
 * Turns [result] into a stored state; a failure's stack trace is recovered from [caller]
 * when recovery is enabled and [caller] is a stack frame.
 */
fun <T> toStateRecovering(result: Result<T>, caller: ResumableContinuation<*>): Any? =
    result.fold(
        onSuccess = { it },
        onFailure = {
            ExceptionalCompletion(
                if (stackTraceRecoveryEnabled && caller is CoroutineStackFrame) withRecoveredStackTrace(it, caller)
                else it
            )
        }
    )

/**
 * Turns a stored [state] back into a result; a failure's stack trace is recovered from
 * [continuation] when recovery is enabled and [continuation] is a stack frame.
 */
fun <T> recoverResult(state: Any?, continuation: Continuation<T>): Result<T> =
    if (state is ExceptionalCompletion) {
        val cause = state.cause
        // The stack trace is recovered only when recovery is on and the continuation is a stack
        // frame; otherwise the stored cause is returned unchanged.
        Result.failure(
            if (stackTraceRecoveryEnabled && continuation is CoroutineStackFrame) withRecoveredStackTrace(cause, continuation)
            else cause
        )
    } else {
        // Unchecked cast: any state that is not an ExceptionalCompletion, including null, is taken
        // as a T.
        Result.success(state as T)
    }
