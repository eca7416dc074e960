package o

import kotlinx.coroutines.flow.Flow as ValueStream
import kotlinx.coroutines.flow.FlowCollector as StreamCollector

/**
 * Wraps source so every collected value first runs through transform.
 */
class CombinedStream<T>(
    private val source: ValueStream<T>,
    val transform: suspend (value: T) -> Unit,
) : ValueStream<T> {
    override suspend fun collect(collector: StreamCollector<T>) =
        source.collect(CollectorContinuation(collector, this))
}
