package o

import java.util.concurrent.Executor

/**
 * Unwraps an executor that already wraps a dispatcher instead of stacking another wrapper around
 * it.
 */
@JvmName("from")
public fun Executor.asCoroutineDispatcher(): CoroutineDispatcher =
    (this as? DispatcherExecutor)?.dispatcher ?: ExecutorCoroutineDispatcherImpl(this)
