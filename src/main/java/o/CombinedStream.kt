/*
 * A Flow that collects its source through a CollectorContinuation on each collection, so transform
 * runs on every value before it reaches the caller's collector.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CombinedStream<T>(
    private val source: Flow<T>,
    val transform: suspend (value: T) -> Unit,
) : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) =
        source.collect(CollectorContinuation(collector, this))
}
