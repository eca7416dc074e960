/*
 * Adapts a LiveDataScope into a FlowCollector for ResultWrapper<StreamModel?> values, each one,
 * null included, passed unchanged to scope.emit; its behaviour matches StreamEventForwarder.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel

class StreamModelForwarder(
    private val scope: LiveDataScope<ResultWrapper<StreamModel?>?>,
) : FlowCollector<ResultWrapper<StreamModel?>?> {
    override suspend fun emit(value: ResultWrapper<StreamModel?>?) {
        scope.emit(value)
    }
}
