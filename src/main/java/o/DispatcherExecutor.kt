package o

import java.util.concurrent.Executor
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineDispatcher

/**
 * kotlinx-coroutines' executor view of a dispatcher (private there), which o.asCoroutineDispatcher
 * unwraps: each task is dispatched on [dispatcher].
 */
class DispatcherExecutor(@JvmField val dispatcher: CoroutineDispatcher) : Executor {
    override fun execute(block: Runnable) = dispatcher.dispatch(EmptyCoroutineContext, block)

    override fun toString(): String = dispatcher.toString()
}
