/*
 * Writes each received history straight into the view model's history LiveData, replacing the
 * previous value. Setting the value requires the main thread, which viewModelScope uses.
 */
package o

import com.belsarel.android.wallet.model.BuyGemsHistory
import kotlinx.coroutines.flow.FlowCollector

class HistoryStateCollector(private val viewModel: BuyGemsHistoryViewModel) : FlowCollector<BuyGemsHistory> {
    override suspend fun emit(value: BuyGemsHistory) {
        viewModel.history.value = value
    }
}
