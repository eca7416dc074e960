package o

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
