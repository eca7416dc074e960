package o

import kotlinx.coroutines.flow.FlowCollector as ReceiverScope

/**
 * Adapts a suspending block into a ContinuationBase by running it with the given scope.
 */
private class SuspendedResultWrapper<T>(private val block: suspend ReceiverScope<in T>.() -> Unit) : ContinuationBase<T>() {
override suspend fun value(bundle: ReceiverScope<in T>) {
    block.invoke(bundle)
}
}
