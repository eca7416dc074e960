package o

import com.belsarel.android.ranking.api.RankingsService
import com.belsarel.android.ranking.model.FollowerRank
import com.belsarel.android.ranking.model.GemRank
import io.reactivex.Observable
import io.reactivex.Single

/**
 * The user and merchant rankings (RankingsService): the gem leaders for RankingViewModel, the
 * follower leaders for the followers' view model, local (by country) or global, and whether the
 * global boards are on (the response's status).
 */
class RankingsRepo {

    private val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(RankingsService::class.java)

    fun fetchRankingsByCountry(type: String, countryCode: String): Observable<List<GemRank>> =
        service.getTopGemLocalLeaders(type, countryCode).map { it.data.leaders }

    fun fetchRankings(type: String): Observable<List<GemRank>> =
        service.getTopGemGlobalLeaders(type).map { it.data.leaders }

    fun fetchResult(): Single<Boolean> = service.getIsGlobalRankingEnabled().map { it.status == true }

    fun getRankings(type: String, countryCode: String): Observable<List<FollowerRank>> =
        service.getTopFollowedLocalLeaders(type, countryCode).map { it.data?.leaders.orEmpty() }

    fun getRankings(type: String): Observable<List<FollowerRank>> =
        service.getTopFollowedGlobalLeaders(type).map { it.data?.leaders.orEmpty() }

    fun getFlag(): Single<Boolean> = fetchResult()
}
