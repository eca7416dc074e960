/*
 * Takes the failure cause of a ResultWrapper<EndStreamDataModel?> flow and passes it to
 * ErrorReporter.report, emitting nothing into the passed collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.EndStreamDataModel
import sg.galreno.lib.core.model.ResultWrapper

internal class EndStreamCollector() {
    internal suspend operator fun invoke(
        collector: FlowCollector<ResultWrapper<EndStreamDataModel?>>,
        cause: Throwable,
    ) {
        ErrorReporter.report(cause)
    }
}
