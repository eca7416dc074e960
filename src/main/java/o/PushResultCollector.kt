/*
 * Takes the failure cause of a ResultWrapper<PushViewerLikeResponse?> flow and passes it to
 * ErrorReporter.report, emitting nothing into the passed collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.PushViewerLikeResponse
import sg.galreno.lib.core.model.ResultWrapper

internal class PushResultCollector() {
    internal suspend operator fun invoke(collector: FlowCollector<ResultWrapper<PushViewerLikeResponse?>>, cause: Throwable) {
        ErrorReporter.report(cause)
    }
}
