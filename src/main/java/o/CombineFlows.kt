package o

import kotlinx.coroutines.flow.Flow as ValueStream

// Returns a stream that runs onEmit on every value before passing it on downstream.
fun <T> combineFlows(
    flow: ValueStream<T>,
    onEmit: suspend (T) -> Unit
): ValueStream<T> = CombinedStream(flow, onEmit)
