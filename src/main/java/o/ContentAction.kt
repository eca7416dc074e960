/*
 * A flow collector that discards each emitted value and returns immediately.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

object ContentAction : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) = Unit
}
