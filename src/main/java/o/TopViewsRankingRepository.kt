package o

import com.belsarel.live.datamodel.BaseLiveRankingsData
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import io.reactivex.Observable

class TopViewsRankingRepository(repository: RankingsService) : RankingsRepository<LiveRankingTopViewsUser>(repository) {

    override fun fetchRankings(isAll: Boolean, isGlobal: Boolean, force: Boolean): Observable<BaseLiveRankingsData<LiveRankingTopViewsUser>> {
        // Empty first argument and the current ranking type from LiveStreamManager are fixed; only
        // the flags come from the caller.
        return service.fetchTopViews("", LiveStreamManager.currentRankingType(), isAll, isGlobal, force)
    }
}
