/*
 * Adapts a LiveDataScope into a FlowCollector for ResultWrapper<StreamStatisticModel?> values;
 * each value, null included, is handed unchanged to scope.emit, which suspends until the LiveData
 * holds it.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamStatisticModel

class StreamStatisticForwarder(
    private val scope: LiveDataScope<ResultWrapper<StreamStatisticModel?>?>,
) : FlowCollector<ResultWrapper<StreamStatisticModel?>?> {
    override suspend fun emit(value: ResultWrapper<StreamStatisticModel?>?) {
        scope.emit(value)
    }
}
