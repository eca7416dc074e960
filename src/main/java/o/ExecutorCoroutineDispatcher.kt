/*
 * Abstract coroutine dispatcher that runs work on an Executor and can be closed; its Key narrows a
 * context's dispatcher to this type.
 */
package o

import java.io.Closeable
import kotlinx.coroutines.CoroutineDispatcher
import java.util.concurrent.Executor

public abstract class ExecutorCoroutineDispatcher : CoroutineDispatcher(), Closeable {
    public companion object Key : ElementKey<CoroutineDispatcher, ExecutorCoroutineDispatcher>(
        CoroutineDispatcher, { it as? ExecutorCoroutineDispatcher })

    public abstract val executor: Executor
}
