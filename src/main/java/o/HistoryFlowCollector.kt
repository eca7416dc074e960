/*
 * Converts every upstream Result into exactly one BuyGemsHistory before passing it on. For
 * example, an ERROR Result, a null value and a SUCCESS Result without data all yield a default
 * BuyGemsHistory().
 */
package o

import com.belsarel.android.wallet.model.BuyGemsHistory
import com.belsarel.android.wallet.repository.network.response.BuyGemsHistoryDetailRes
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.flow.FlowCollector

class HistoryFlowCollector(private val collector: FlowCollector<BuyGemsHistory>) : FlowCollector<Result<BuyGemsHistoryDetailRes>?> {
    override suspend fun emit(value: Result<BuyGemsHistoryDetailRes>?) {
        // Anything but a successful result with data becomes an empty history.
        collector.emit(value = when (value?.status) {
            Result.Status.SUCCESS -> value?.data?.data ?: BuyGemsHistory()
            Result.Status.ERROR -> BuyGemsHistory()
            else -> BuyGemsHistory()
        })
    }
}
