/*
 * Wraps a downstream collector so that each value first goes through the owning stream's transform
 * and is then emitted onward.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class CollectorContinuation<T> (
    private val collector: FlowCollector<T>,
    private val owner: CombinedStream<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        owner.transform(value)
        collector.emit(value)
    }
}
