@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlowOperator

/**
 * kotlinx-coroutines' ChannelFlowOperator under the name o.PassThroughFlowOperator extends: a buffered flow over a
 * source flow, which the copy reads as source and collects in collectTo (the served flowCollect).
 */
abstract class FlowOperator<S, T>(
    protected val source: Flow<S>,
    context: CoroutineContext,
    capacity: Int,
    overflow: BufferOverflow
) : ChannelFlowOperator<S, T>(source, context, capacity, overflow) {
    protected abstract suspend fun collectTo(collector: FlowCollector<T>)

    override suspend fun flowCollect(collector: FlowCollector<T>) = collectTo(collector)
}
