/*
 * Serves ranking data (top ultra raters, most rated posts and the user's ultra-rate visibility) as
 * flows that combine a local cache with remote calls. A fetch first emits the cached value as a
 * success, then a loading marker, then the raw remote result. The two list fetches stop after the
 * cached value while the stored next-update time is still ahead. Successful list results replace
 * the cache entry for their date range name and filter rank. getInstance hands out one shared
 * repository.
 */
package o

import com.belsarel.android.ranking.repository.network.model.request.MyUltraRateVisibilityReq
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResBase
import com.belsarel.android.ranking.repository.network.model.response.MyUltraRateVisibilityResBase
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersBaseResponse
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Date

class RankingRepository(
    private val remote: RankingApiClient
) {

    // Emits the cached list first and only hits the network once the cached next-update time has passed.
    suspend fun fetchTopUltraRaters(params: Map<String, Any>, dateRange: DateRange, filterRank: String): Flow<Result<TopUltraRatersBaseResponse>> =
        flow {
            // The cached value is emitted whatever getTopUltraRaters returns, null included, so
            // collectors may first get a success with null data.
            emit(loadTopUltraRatersFromCache(dateRange.name, filterRank))
            // Expiry is checked under the same range and rank key that the list is stored under,
            // so a new key can call the network while other keys stay fresh.
            if (!isTopUltraRatersExpired(dateRange.name, filterRank)) return@flow
            AppLogger.log(TAG, "fetchTopUltraRaters network Call Request")
            emit(Result.loading())
            val response = remote.fetchTopUltraRaters(params)
            if (response.status == Result.Status.SUCCESS) {
                response.data?.data?.let {
                    // If nextUpdateTime is absent or does not parse, no expiry is saved here; the
                    // expiry check reads the time from the cached list, so such an entry stays
                    // expired.
                    it.nextUpdateTime?.let { s -> DateTimeUtil.parseDate(s)?.let { d -> DateTimeUtil.normalize(d) }?.let { next -> RankingCache.saveTopUltraRatersExpiry(next.time, dateRange.name, filterRank) } }
                    RankingCache.removeTopUltraRaters(dateRange.name, filterRank)
                    RankingCache.saveTopUltraRaters(it, dateRange.name, filterRank)
                }
            }
            // The response is emitted whatever its status, so a failure follows the cached value
            // rather than replacing it.
            emit(response)
        }.flowOn(setContentTitle.SuppressLint())

    private fun loadTopUltraRatersFromCache(range: String, filterRank: String): Result<TopUltraRatersBaseResponse> =
        Result.success(TopUltraRatersBaseResponse(data = RankingCache.getTopUltraRaters(range, filterRank)))

    private fun isTopUltraRatersExpired(range: String, filterRank: String): Boolean {
        // Example: with no cached list, or an unparsable time, the deadline falls back to 0, so
        // now is greater and the result is true; a deadline one minute ahead gives false.
        val now = Date().time
        val cached = RankingCache.getTopUltraRaters(range, filterRank)
        val cachedNextUpdate: Long = cached?.nextUpdateTime?.let { nt ->
            DateTimeUtil.parseDate(nt)
                ?.let { d -> DateTimeUtil.normalize(d) }
                ?.let { next -> next.time }
                ?: 0L
        }
            ?: 0L
        // The comparison is strict, so at exactly the deadline the entry still counts as fresh.
        return now > cachedNextUpdate
    }

    suspend fun fetchMyUltraRateVisibility(userId: String): Flow<Result<MyUltraRateVisibilityResBase>> =
        flow {
            // There is no expiry check here, so every collection calls the remote after emitting
            // the cache.
            emit(loadMyUltraRateVisibilityFromCache())
            emit(Result.loading())
            val response = remote.fetchUltraRateRankVisibility(userId)
            if (response.status == Result.Status.SUCCESS) {
                response.data?.data?.let { RankingCache.saveMyUltraRateVisibility(it) }
            }
            emit(response)
        }.flowOn(setContentTitle.SuppressLint())

    private fun loadMyUltraRateVisibilityFromCache(): Result<MyUltraRateVisibilityResBase> =
        Result.success(MyUltraRateVisibilityResBase(data = RankingCache.getMyUltraRateVisibility()))

    suspend fun updateMyUltraRateVisibility(req: MyUltraRateVisibilityReq): Flow<Result<MyUltraRateVisibilityResBase>> =
        flow {
            emit(Result.loading())
            val response = remote.setUltraRateRankVisibility(req)
            if (response.status == Result.Status.SUCCESS) {
                // The cache is only cleared, not refilled from the response; a later
                // fetchMyUltraRateVisibility stores fresh data.
                RankingCache.clearMyUltraRateVisibility()
            }
            emit(response)
        }.flowOn(setContentTitle.SuppressLint())

    suspend fun fetchMostRatedPosts(params: Map<String, Any>, dateRange: DateRange, filterRank: String): Flow<Result<MostRatedPostResBase>> =
        flow {
            emit(loadMostRatedPostsFromCache(dateRange.name, filterRank))
            if (!isMostRatedPostsExpired(dateRange.name, filterRank)) return@flow
            AppLogger.log(TAG, "fetchMostRatedPosts network Call Request")
            emit(Result.loading())
            val response = remote.fetchMostRatedPosts(params)
            if (response.status == Result.Status.SUCCESS) {
                response.data?.data?.let {
                    AppLogger.log(TAG, "nextUpdateTime :: " + it.nextUpdateTime)
                    it.nextUpdateTime?.let { s -> DateTimeUtil.parseDate(s)?.let { d -> DateTimeUtil.normalize(d) }?.let { next -> val millis = next.time; AppLogger.log(TAG, "nextUpdateTime :: $millis"); RankingCache.saveMostRatedPostsExpiry(millis, dateRange.name, filterRank) } }
                    RankingCache.removeMostRatedPosts(dateRange.name, filterRank)
                    RankingCache.saveMostRatedPosts(it, dateRange.name, filterRank)
                }
            }
            emit(response)
        }.flowOn(setContentTitle.SuppressLint())

    private fun loadMostRatedPostsFromCache(range: String, filterRank: String): Result<MostRatedPostResBase> =
        Result.success(MostRatedPostResBase(data = RankingCache.getMostRatedPosts(range, filterRank)))

    private fun isMostRatedPostsExpired(range: String, filterRank: String): Boolean {
        AppLogger.log(TAG, "DateTimeNow -- " + Date().time)
        val now = Date().time
        val cached = RankingCache.getMostRatedPosts(range, filterRank)
        // As in isTopUltraRatersExpired, a missing or unparsable deadline becomes 0, so the list
        // counts as expired.
        return now > (
            cached?.nextUpdateTime?.let { nt -> DateTimeUtil.parseDate(nt)?.let { d -> DateTimeUtil.normalize(d)?.time } } ?: 0L
            )
    }

    companion object {
        val TAG: String = "RankingRepositoryV2"
        @Volatile private var instance: RankingRepository? = null

        fun getInstance(): RankingRepository {
            return instance ?: synchronized(this) {
                instance ?: RankingRepository(RankingApiClient()).also { instance = it }
            }
        }
    }
}
