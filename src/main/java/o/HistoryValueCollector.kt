/*
 * Stores each emitted history directly in the view model's history LiveData, overwriting whatever
 * was there. This relies on being called on the main thread.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsHistory
import kotlinx.coroutines.flow.FlowCollector

class HistoryValueCollector(private val viewModel: BuyGemsHistoryViewModel) : FlowCollector<BuyGemsHistory> {
    override suspend fun emit(value: BuyGemsHistory) {
        viewModel.history.value = value
    }
}
