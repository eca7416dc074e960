package o

import com.belsarel.live.datamodel.BaseLiveRankingsData
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import io.reactivex.Observable

/** The most ultra-rated streamers of the current cycle in the user's country (TopViewsRankingRepository's counterpart). */
class TopRatesRankingViewModel(repository: LiveRankingRepository) : LiveRankingViewModel<LiveRankingTopRatesUser>(repository) {

    override fun loadRankings(showProgress: Boolean, reload: Boolean, force: Boolean): Observable<BaseLiveRankingsData<LiveRankingTopRatesUser>> =
        repository.fetchTopRates("", LiveStreamManager.countryCode, force)
}
