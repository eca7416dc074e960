@file:JvmName("TaskUtils")
@file:JvmMultifileClass

package app

import java.util.concurrent.CancellationException

/**
 * Returns a new [CompletableTask].
 * @param parent an optional parent task.
 */
public fun createSilent(parent: Task? = null): CompletableTask = CompletableTaskImpl(parent)

/**
 * Disposes [handler] once [parent] completes.
 */
public fun withBehavior(parent: Task, handler: CompletionHandle): CompletionHandle = parent.addCompletionHandler(DisposeWhenCompleted(parent, handler))

/**
 * Cancels the task of the given context, if it has one.
 */
public fun cancelWith(context: ExecutionContext, cause: CancellationException? = null) {
    // A context without a Task is a no-op, not an error.
    val parent = context[Task.Key] as Task? ?: return
    parent.cancel(cause)
}

/**
 * Throws the task's error if it is no longer alive.
 */
public fun checkAlive(task: Task) {
    // Throws the task's own error, so callers see the real cancellation cause.
    if (!task.isAlive) throw task.createError()
}

/**
 * Only the child tasks are cancelled; the task found in the context keeps running.
 */
public fun cancelTicker(context: ExecutionContext) {
    val task = context[Task.Key] as Task? ?: return
    cancelChildTasks(task)
}
