/*
 * Sends the failure cause of a ResultWrapper<Any?> flow to ErrorReporter.report and emits nothing
 * into the passed collector.
 */
package o

import kotlinx.coroutines.flow.FlowCollector
import sg.galreno.lib.core.model.ResultWrapper

internal class AnyResultCollector() {
    internal suspend operator fun invoke(collector: FlowCollector<ResultWrapper<Any?>>, cause: Throwable) {
        ErrorReporter.report(cause)
    }
}
