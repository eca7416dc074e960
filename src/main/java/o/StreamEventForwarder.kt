/*
 * Adapts a LiveDataScope into a FlowCollector for ResultWrapper<StreamModel?> values; each value,
 * null included, goes unchanged to scope.emit, which suspends until the LiveData holds it.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel

class StreamEventForwarder(
    private val scope: LiveDataScope<ResultWrapper<StreamModel?>?>,
) : FlowCollector<ResultWrapper<StreamModel?>?> {
    override suspend fun emit(value: ResultWrapper<StreamModel?>?) {
        scope.emit(value)
    }
}
