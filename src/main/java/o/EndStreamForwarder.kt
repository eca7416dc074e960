/*
 * Adapts a LiveDataScope into a FlowCollector for ResultWrapper<EndStreamDataModel?> values; each
 * value, null included, is handed to scope.emit, which suspends until the LiveData holds it.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ResultWrapper

class EndStreamForwarder(
    private val scope: LiveDataScope<ResultWrapper<EndStreamDataModel?>?>,
) : FlowCollector<ResultWrapper<EndStreamDataModel?>?> {
    override suspend fun emit(value: ResultWrapper<EndStreamDataModel?>?) {
        scope.emit(value)
    }
}
