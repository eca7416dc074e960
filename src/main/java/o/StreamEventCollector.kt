/*
 * Takes the failure cause of a ResultWrapper<StreamModel?> flow and passes it to
 * ErrorReporter.report, emitting nothing into the passed collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamModel

internal class StreamEventCollector() {
    internal suspend operator fun invoke(
        collector: FlowCollector<ResultWrapper<StreamModel?>>,
        cause: Throwable,
    ) {
        ErrorReporter.report(cause)
    }
}
