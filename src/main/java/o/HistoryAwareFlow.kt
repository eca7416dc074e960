/*
 * Adapts a flow of nullable network Results into a flow of BuyGemsHistory by passing each upstream
 * value through HistoryAwareFlowCollector. Each collect call collects the source again.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HistoryAwareFlow(private val source: Flow<Result<BuyGemsHistoryDetailRes>?>) : Flow<BuyGemsHistory> {
    override suspend fun collect(collector: FlowCollector<BuyGemsHistory>) {
        source.collect(collector = HistoryAwareFlowCollector(collector = collector))
    }
}
