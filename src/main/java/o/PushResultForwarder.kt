/*
 * Adapts a LiveDataScope into a FlowCollector for ResultWrapper<PushViewerLikeResponse?> values;
 * each value, null included, is handed unchanged to scope.emit, which suspends until the LiveData
 * holds it.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.ResultWrapper

class PushResultForwarder(
    private val scope: LiveDataScope<ResultWrapper<PushViewerLikeResponse?>?>,
) : FlowCollector<ResultWrapper<PushViewerLikeResponse?>?> {
    override suspend fun emit(value: ResultWrapper<PushViewerLikeResponse?>?) {
        scope.emit(value)
    }
}
