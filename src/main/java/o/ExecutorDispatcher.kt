/*
 * Adapts the inherited executor into a dispatcher that runs tasks and schedules delayed work. A
 * task goes to the executor, wrapped by the current task tracker when there is one. A rejected
 * task cancels its context and is then dispatched on the fallback dispatcher. Delayed resumes and
 * runs use the executor's own scheduling only after updateCanSchedule has set canSchedule;
 * otherwise, or when scheduling yields no future, they go to DefaultDelayScheduler. Equality and
 * hashing follow the identity of the executor.
 */
package o

import java.util.concurrent.ExecutorService
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.TimeUnit

abstract class ExecutorDispatcher : ExecutorBackedDispatcher(), DelayScheduler {

    /**
     * Starts false, so every delay is handed to DefaultDelayScheduler until updateCanSchedule
     * runs.
     */
    private var canSchedule = false

    fun updateCanSchedule() {
        this.canSchedule = ExecutorSupport.supportsScheduling(executor)
    }

    override fun dispatch(context: TaskContext, block: Runnable) {
        try {
            executor.execute(TaskTrackerHolder.tracker()?.wrapTask(block) ?: block)
        } catch (e1: RejectedExecutionException) {
            // wrapTask ran before execute threw, so untrackTask is called to balance it; the
            // context is then cancelled, and the block is still handed to the fallback dispatcher.
            TaskTrackerHolder.tracker()?.untrackTask()
            reportRejection(context, e1)
            DispatcherProvider.fallback().dispatch(context, block)
        }
    }

    override fun resumeAfterDelay(timeMillis: Long, continuation: PendingContinuation<in Unit>) {
        val future: ScheduledFuture<*>? = if (canSchedule) schedule(ResumeRunnable(this, continuation), continuation.context, timeMillis) else null

        // A null future means scheduling was unavailable or rejected, so the resume goes to
        // DefaultDelayScheduler instead.
        if (future != null) CancellationSupport.cancelFutureOnCancellation(continuation, future)
        else DefaultDelayScheduler.resumeAfterDelay(timeMillis, continuation)
    }

    override fun runAfterDelay(timeMillis: Long, block: Runnable, context: TaskContext): Disposable {
        val future: ScheduledFuture<*>? = if (canSchedule) schedule(block, context, timeMillis) else null

        return if (future != null) FutureDisposable(future)
        else DefaultDelayScheduler.runAfterDelay(timeMillis, block, context)
    }

    private fun schedule(block: Runnable, context: TaskContext, timeMillis: Long): ScheduledFuture<*>? {
        var future: ScheduledFuture<*>? = null

        return try {
            val executor = executor
            // An executor that is not a ScheduledExecutorService yields null, and callers treat
            // null as the signal to use DefaultDelayScheduler.
            future = if (executor is ScheduledExecutorService) executor.schedule(block, timeMillis, TimeUnit.MILLISECONDS) else null
            future
        } catch (e: RejectedExecutionException) {
            reportRejection(context, e)
            future
        }
    }

    private fun reportRejection(context: TaskContext, e: RejectedExecutionException) {
        CancellationSupport.cancelContext(context, CancellationFactory.cancellation("The task was rejected", e))
    }

    /**
     * Only an ExecutorService is shut down; any other executor is left running.
     */
    override fun close() {
        val executor = executor
        if (executor is ExecutorService) executor.shutdown()
    }

    override fun toString() = executor.toString()

    /**
     * Two dispatchers are equal only when they wrap the same executor instance, which matches the
     * identity-based hashCode.
     */
    override fun equals(other: Any?) = other is ExecutorDispatcher && other.executor === this.executor

    override fun hashCode() = System.identityHashCode(executor)
}
