package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * kotlinx-coroutines' AbstractFlow under the name o.SuspendedResultWrapper extends: collecting hands
 * the collector to [value].
 */
abstract class ContinuationBase<T> : Flow<T> {
    override suspend fun collect(collector: FlowCollector<T>) {
        value(collector)
    }

    abstract suspend fun value(bundle: FlowCollector<in T>)
}
