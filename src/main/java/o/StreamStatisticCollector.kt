/*
 * Takes the failure cause of a ResultWrapper<StreamStatisticModel?> flow and passes it to
 * ErrorReporter.report, emitting nothing into the passed collector it receives.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper
import sg.galreno.lib.core.model.StreamStatisticModel

internal class StreamStatisticCollector() {
    internal suspend operator fun invoke(
        collector: FlowCollector<ResultWrapper<StreamStatisticModel?>>,
        cause: Throwable,
    ) {
        ErrorReporter.report(cause)
    }
}
