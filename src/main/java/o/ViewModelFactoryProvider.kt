/*
 * Builds a new TopRatesViewModelFactory over a fresh LiveRankingRepository on each call.
 */
package o

import androidx.lifecycle.ViewModelProvider

object ViewModelFactoryProvider : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = TopRatesViewModelFactory(LiveRankingRepository())
}
