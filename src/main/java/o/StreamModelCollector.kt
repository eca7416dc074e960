/*
 * Reports the failure cause of a ResultWrapper<StreamModel?> flow through ErrorReporter.report and
 * emits nothing into the passed collector, exactly as StreamEventCollector does.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel

internal class StreamModelCollector() {
    internal suspend operator fun invoke(collector: FlowCollector<ResultWrapper<StreamModel?>>, cause: Throwable) {
        ErrorReporter.report(cause)
    }
}
