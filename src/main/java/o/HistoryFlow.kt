/*
 * Wraps a flow of nullable Results and exposes it as a flow of BuyGemsHistory, mapping each value
 * through HistoryFlowCollector. It behaves the same as HistoryAwareFlow.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryFlow(private val source: Flow<Result<BuyGemsHistoryDetailRes>?>) : Flow<BuyGemsHistory> {
    override suspend fun collect(collector: FlowCollector<BuyGemsHistory>) {
        source.collect(collector = HistoryFlowCollector(collector = collector))
    }
}
