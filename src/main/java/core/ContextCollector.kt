/*
 * Wraps a flow collector so that each value reaches the downstream collector inside emitContext,
 * entered without dispatching.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements

private class ContextCollector<T>(
    downstream: FlowCollector<in T>,
    private val emitContext: CoroutineContext
) : FlowCollector<T> {
    private val contextElementCount: Any

    init {
        // Computed once from the fixed context and reused for every emit instead of being
        // recounted per value.
        contextElementCount = threadContextElements(emitContext)
    }

    // Forwards each value to the downstream collector
    private val emitAction: suspend (T) -> Unit = { downstream.emit(it) }

    override suspend fun emit(value: T) {
        withContextUndispatched(emitContext, value, contextElementCount, emitAction)
    }
}
