/*
 * Forwards exactly one BuyGemsHistory to the wrapped collector for every upstream emission, so
 * downstream never sees a gap or a null. For example, both a null Result and a SUCCESS Result with
 * null inner data emit a default BuyGemsHistory().
 */
package o

import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.flow.FlowCollector

class HistoryAwareFlowCollector(private val collector: FlowCollector<BuyGemsHistory>) : FlowCollector<Result<BuyGemsHistoryDetailRes>?> {
    override suspend fun emit(value: Result<BuyGemsHistoryDetailRes>?) {
        // Anything but a successful result with data becomes an empty history.
        collector.emit(value = when (value?.status) {
            Result.Status.SUCCESS -> value?.data?.data ?: BuyGemsHistory()
            Result.Status.ERROR -> BuyGemsHistory()
            else -> BuyGemsHistory()
        })
    }
}
