package o

import kotlinx.coroutines.flow.FlowCollector as StreamCollector

class CollectorContinuation<T> (
    private val collector: StreamCollector<T>,
    private val owner: CombinedStream<T>
) : StreamCollector<T> {
    /**
     * Awaits transform before forwarding, so downstream sees each value after its side effect
     * finishes.
     */
    override suspend fun emit(value: T) {
        owner.transform(value)
        collector.emit(value)
    }
}
