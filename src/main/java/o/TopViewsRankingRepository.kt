package o

import com.belsarel.live.datamodel.BaseLiveRankingsData
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import io.reactivex.Observable

class TopViewsRankingRepository(repository: LiveRankingRepository) : LiveRankingViewModel<LiveRankingTopViewsUser>(repository) {

    override fun loadRankings(showProgress: Boolean, reload: Boolean, force: Boolean): Observable<BaseLiveRankingsData<LiveRankingTopViewsUser>> {
        // Empty first argument (the current cycle) and the user's country from LiveStreamManager are fixed; only
        // force comes from the caller.
        return repository.fetchTopViews("", LiveStreamManager.countryCode, force)
    }
}
