/*
 * Passes each value emitted into the flow to the transform's transform function.
 */
package app

import kotlinx.coroutines.flow.FlowCollector

class SuspendCollector<T: Any?>(
    private val transform: ValueTransform<T>
): FlowCollector<T> {
    override suspend fun emit(value: T) {
        transform.transform(value)
    }
}
