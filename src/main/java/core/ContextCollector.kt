@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core

import kotlin.coroutines.CoroutineContext as ExecutionContext
import kotlinx.coroutines.flow.FlowCollector as Collector
import kotlinx.coroutines.flow.internal.withContextUndispatched as runInContextUndispatched
import kotlinx.coroutines.internal.threadContextElements as countContextElements

private class ContextCollector<T>(
    downstream: Collector<in T>,
    private val emitContext: ExecutionContext
) : Collector<T> {
    /**
     * Computed once from the emit context and reused for every emitted value.
     */
    private val contextElementCount: Any

    init {
        contextElementCount = countContextElements(emitContext)
    }

    // Forwards each value to the downstream collector
    private val emitAction: suspend (T) -> Unit = { downstream.emit(it) }

    /**
     * Each value is passed to downstream inside emitContext without a dispatch.
     */
    override suspend fun emit(value: T) {
        runInContextUndispatched(emitContext, value, contextElementCount, emitAction)
    }
}
