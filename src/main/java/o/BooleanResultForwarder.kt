/*
 * Adapts a LiveDataScope into a FlowCollector, so each collected ResultWrapper<Boolean>, null
 * included, becomes the LiveData's value through scope.emit.
 */
package o

import androidx.lifecycle.LiveDataScope
import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper

class BooleanResultForwarder(
    private val scope: LiveDataScope<ResultWrapper<Boolean>?>,
) : FlowCollector<ResultWrapper<Boolean>?> {
    override suspend fun emit(value: ResultWrapper<Boolean>?) {
        scope.emit(value)
    }
}
