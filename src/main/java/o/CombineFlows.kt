package o

import kotlinx.coroutines.flow.Flow

// Returns a stream that runs onEmit on every value before passing it on downstream.
fun <T> combineFlows(
    flow: Flow<T>,
    onEmit: suspend (T) -> Unit
): Flow<T> = CombinedStream(flow, onEmit)
