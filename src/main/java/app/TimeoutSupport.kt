/*
 * Runs a suspending block under a deadline. A non-positive time fails at once. Otherwise a timeout
 * task wrapping the caller's continuation is scheduled on the context's delay source, then the
 * block starts undispatched and returns a value or the suspension marker.
 */
package app

import kotlinx.coroutines.TimeoutCancellationException

fun <T> runWithTimeout(
    timeMillis: Long,
    block: BinaryFunction<in Scope, in Resumable<in T>, out Any?>,
    continuation: Resumable<in T>
): Any? {
    if (timeMillis <= 0L) throw TimeoutCancellationException("Timed out immediately")
    val timeoutTask = TimeoutTask(timeMillis, continuation)
    return startTimeout(timeoutTask, block).also {
        // Only a suspended start is reported to the probes; a direct result returns unreported.
        if (it === Suspension.marker()) {
            SuspendProbes.onSuspended(continuation)
        }
    }
}

private fun <U, T : U> startTimeout(
    task: TimeoutTask<U, in T>,
    block: BinaryFunction<in Scope, in Resumable<in T>, out Any?>
): Any? {
    val context = task.continuation.context
    // The timeout is attached to the task before the block starts.
    CompletionHandles.attach(task,
        DelayResolver.delayOf(context).scheduleTimeout(task.timeMillis, task, task.context))
    return UndispatchedStart.startOrReturn(task, task, block)
}

fun createTimeoutException(timeMillis: Long, job: JobHandle): TimeoutCancellationException =
    TimeoutCancellationException("Timed out waiting for " + timeMillis + " ms", job)
