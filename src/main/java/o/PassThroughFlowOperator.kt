/*
 * Wraps a source flow as a channel-backed operator that emits the source's values unchanged.
 * collectTo hands the collector straight to the source. create rebuilds the wrapper around the
 * same source when the library fuses new context, capacity or overflow settings onto it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS", "CANNOT_OVERRIDE_INVISIBLE_MEMBER")
@file:OptIn(InternalCoroutinesApi::class)

package o

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.InternalCoroutinesApi
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow

class PassThroughFlowOperator<T>(
        source: Flow<T>,
        context: CoroutineContext = EmptyCoroutineContext,
        capacity: Int = -3,
        overflow: BufferOverflow = BufferOverflow.SUSPEND
) : FlowOperator<T, T>(source, context, capacity, overflow) {

    override fun create(context: CoroutineContext, capacity: Int, overflow: BufferOverflow): ChannelFlow<T> =
        PassThroughFlowOperator(source, context, capacity, overflow)

    override suspend fun collectTo(collector: FlowCollector<T>) {
        source.collect(collector)
    }

}
