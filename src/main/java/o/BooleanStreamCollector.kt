/*
 * Sends the failure cause of a ResultWrapper<Boolean?> flow to ErrorReporter.report and emits
 * nothing into the passed collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper

internal class BooleanStreamCollector() {
    internal suspend operator fun invoke(collector: FlowCollector<ResultWrapper<Boolean?>>, cause: Throwable) {
        ErrorReporter.report(cause)
    }
}
