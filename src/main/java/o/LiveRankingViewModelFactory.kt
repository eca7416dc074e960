package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Makes the finalizing-winner dialog's view model for one cycle and ranking. */
class LiveRankingViewModelFactory(
    private val repository: RankingsRepository,
    private val cycleId: String,
    private val rankType: RankType?,
    private val countryCode: String
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FinalizingWinnerViewModel(repository, cycleId, rankType, countryCode) as T
}
