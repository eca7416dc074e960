/*
 * Builds ranking ViewModels that share one LiveRankingRepository, picking the class by exact
 * match; any other class throws IllegalArgumentException.
 */
package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RankingViewModelFactory(
    private val rankingsRepo: LiveRankingRepository
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val viewModel: ViewModel? = when (modelClass) {
            TopRatesRankingViewModel::class.java -> {
                TopRatesRankingViewModel(rankingsRepo)
            }
            TopViewsRankingRepository::class.java -> {
                TopViewsRankingRepository(rankingsRepo)
            }
            else -> {
                throw IllegalArgumentException("Unknown model class: ${modelClass.simpleName}")
            }
        }
        // The unchecked cast holds because each branch constructs exactly the class that was asked
        // for.
        return viewModel as T
    }
}
