/*
 * Adapts a LiveDataScope into a FlowCollector, so each collected ResultWrapper<Any?>, null
 * included, becomes the LiveData's value through scope.emit.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper

class AnyResultForwarder(
    private val scope: LiveDataScope<ResultWrapper<Any?>?>,
) : FlowCollector<ResultWrapper<Any?>?> {
    override suspend fun emit(value: ResultWrapper<Any?>?) {
        scope.emit(value)
    }
}
