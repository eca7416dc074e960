package o

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.belsarel.live.datamodel.BaseLiveRankingsData
import com.belsarel.live.datamodel.LiveRankingReward
import com.belsarel.live.datamodel.LiveRankingTopRatesUser
import com.belsarel.live.datamodel.LiveRankingTopViewsUser
import com.belsarel.live.datamodel.LiveRankingUserData
import io.reactivex.disposables.CompositeDisposable
import com.belsarel.live.repository.LiveRankingsService
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import retrofit2.Response

/**
 * The live rankings of a cycle (most viewed and most ultra-rated streamers) and their rewards, from
 * LiveRankingsService; the rankings' view models load through it (ILoadLiveRankingData). An empty cycle id
 * asks for the current cycle; [force] skips the cached answer.
 */
class LiveRankingRepository {

    private val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(LiveRankingsService::class.java)

    /** The rankings' rewards in the request's country; a failure leaves the list empty. */
    fun getRewards(request: RewardsRequest): LiveData<List<LiveRankingReward>> {
        val rewards = MutableLiveData<List<LiveRankingReward>>()
        service.getReward(request.countryCode)
            .subscribeOn(Schedulers.io())
            .subscribe({ rewards.postValue(it.body()?.data ?: emptyList()) }, { rewards.postValue(emptyList()) })
        return rewards
    }

    fun fetchTopViews(cycleId: String, countryCode: String, force: Boolean): Observable<BaseLiveRankingsData<LiveRankingTopViewsUser>> =
        cycleData(service.getMostViewedStreamers(cacheControl(force), cycleId, countryCode)) { it.data }

    fun fetchTopRates(cycleId: String, countryCode: String, force: Boolean): Observable<BaseLiveRankingsData<LiveRankingTopRatesUser>> =
        cycleData(service.getTopRatedStreamers(cacheControl(force), cycleId, countryCode)) { it.data }

    /** The top ten of a finished cycle, for the finalizing-winner dialog. */
    fun getRankingsByRatings(liveId: String, countryCode: String, isClosestUser: Boolean, isUltra: Boolean, isTopTen: Boolean): Observable<BaseLiveRankingsData<out LiveRankingUserData>> =
        cycleData(service.getTopRatedStreamers(cacheControl(true), liveId, countryCode, 1, topSize(isTopTen))) { it.data }

    fun getRankingsByViews(liveId: String, countryCode: String, isClosestUser: Boolean, isUltra: Boolean, isTopTen: Boolean): Observable<BaseLiveRankingsData<out LiveRankingUserData>> =
        cycleData(service.getMostViewedStreamers(cacheControl(true), liveId, countryCode, 1, topSize(isTopTen))) { it.data }

    private fun topSize(isTopTen: Boolean): Int? = if (isTopTen) 10 else null

    /** The pages of a cycle's most viewed streamers (the cycle winners' list). */
    fun topViewsDataSourceFactory(disposables: CompositeDisposable, countryCode: String, cycleId: String) =
        LiveRankingsDataSourceFactory(service, disposables, countryCode, cycleId)

    /** The pages of a cycle's most ultra-rated streamers. */
    fun getTopRatesFactory(disposables: CompositeDisposable, countryCode: String, cycleId: String) =
        TopRatedDataSourceFactory(service, disposables, countryCode, cycleId)

    /** The pages of a ranking's cycles (the cycle list). */
    fun createDataSourceFactory(disposables: CompositeDisposable, rankType: RankingType?, countryCode: String) =
        RankingCycleDataSourceFactory(service, disposables, rankType, countryCode)

    private fun cacheControl(force: Boolean) = if (force) "no-cache" else "max-age=180000"

    /** The cycle in a successful answer; a failed answer or one without a cycle is an error. */
    private fun <R, D : BaseLiveRankingsData<*>> cycleData(request: Single<Response<R>>, data: (R) -> D?): Observable<D> =
        request.map { response ->
            response.body()?.takeIf { response.isSuccessful }?.let(data) ?: throw IllegalStateException("ranking request failed: ${response.code()}")
        }.toObservable()
}

/** The country whose rewards are asked for: the signed-in user's. */
class RewardsRequest(val countryCode: String) {
    companion object {
        fun current() = RewardsRequest(LiveStreamManager.countryCode)
    }
}

/** The ranking cycle whose winners the user was last shown. */
object RankingCycleStore {
    var cycleId: String? = null

    fun currentCycleId(): String? = cycleId
}
