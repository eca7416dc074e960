/*
 * Wraps a suspending FlowCollector block and runs it against the collector that value() receives.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

private class SuspendedResultWrapper<T>(private val block: suspend FlowCollector<in T>.() -> Unit) : ContinuationBase<T>() {
override suspend fun value(bundle: FlowCollector<in T>) {
    block.invoke(bundle)
}
}
