/*
 * Serves golden-giver rankings and visibility settings as cold flows that combine RankingCache
 * with the GoldenGemRankingRepository network source. fetchTopGoldGivers and fetchVisibility first
 * emit the cached value wrapped as a success, then loading and the network result, and save
 * successful network data to the cache before emitting it. Rankings go to the network only once
 * their cached next update time has passed, while visibility is fetched every time. Flow bodies
 * run on Dispatchers.IO, which covers both the preference access and the network calls.
 */
package o

import com.belsarel.android.ranking.repository.network.model.request.GoldenGemRankingVisibilityRequest
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingResponse
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityResponse
import com.belsarel.android.ranking.ui.ranking.model.DateRange
import com.belsarel.core_lib.model.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import java.util.Date

class GoldGiverRankingRepository(private val remote: GoldenGemRankingRepository) {

    companion object {
        val TAG = "GoldGiverRankingRepository"

        private var instance: GoldGiverRankingRepository? = null

        /**
         * Returns instance when it is set, otherwise a new repository over a new
         * GoldenGemRankingRepository.
         */
        fun getInstance(): GoldGiverRankingRepository {
            return instance ?: GoldGiverRankingRepository(GoldenGemRankingRepository())
        }
    }

    /**
     * Wraps the cached value in SUCCESS even when nothing is cached, so collectors can receive
     * SUCCESS with null data first.
     */
    private fun cachedVisibilityResult(): Result<GoldenGemRankingVisibilityResponse> =
        Result.success(
            GoldenGemRankingVisibilityResponse(data = RankingCache.getGoldenGiversVisibility())
        )

    private fun cachedGoldenGemResult(dateRange: String, targetApi: String): Result<GoldenGemRankingResponse> =
        Result.success(
            GoldenGemRankingResponse(
                data = RankingCache.getGoldenGiversRankings(
                    filterType = dateRange,
                    scope = targetApi
                )
            )
        )

    // The cached data is stale once the current time is past its next update time
    private fun isStale(targetDateRange: String, targetApi: String): Boolean {
        val currentTime = Date().time
        val cachedGoldenGemRankingData = RankingCache.getGoldenGiversRankings(
            filterType = targetDateRange, scope = targetApi
        )
        // A missing ranking, or a null anywhere in this chain, gives 0, so a first run compares
        // now > 0 and counts as stale.
        val cacheTime = cachedGoldenGemRankingData?.nextUpdateTime?.parseDate()
            ?.normalizeDate()?.time ?: 0L

        return currentTime > cacheTime
    }

    /**
     * Each collection repeats the cache read and the staleness check. Fresh data yields one
     * emission, and stale data yields three: cached, loading, then network.
     */
    suspend fun fetchTopGoldGivers(params: Map<String, Any>, targetDateRange: DateRange, targetApi: String): Flow<Result<GoldenGemRankingResponse>> {
        return flow {
            // Emit a cached data
            emit(cachedGoldenGemResult(targetDateRange.name, targetApi))

            // Checks if the data is stale
            // And only make a call if it data is stale
            if (isStale(targetDateRange.name, targetApi)) {
                AppLogger.log(TAG, "fetchTopGoldGivers network Call Request")
                // emit loading here
                emit(Result.loading<GoldenGemRankingResponse>())

                // The response is cached under targetDateRange and targetApi whatever params
                // requested, so params and those two arguments must describe the same ranking.
                val networkResult = remote.getTopGoldGivers(params)

                // On failure the cache stays as it was, and the error is still emitted after
                // loading.
                if (networkResult.status == Result.Status.SUCCESS) {
                    AppLogger.log(TAG, "fetchTopGoldGivers Results == ${networkResult.data?.data}")
                    networkResult.data?.data?.let {
                        // isStale never reads this expiry; it takes nextUpdateTime from the stored
                        // ranking itself.
                        it.nextUpdateTime?.parseDate()?.normalizeDate()?.let { date ->
                            RankingCache.saveGoldenGiversExpiry(date.time, targetDateRange.name, targetApi)
                        }
                        RankingCache.removeGoldenGivers(filterType = targetDateRange.name, scope = targetApi)
                        RankingCache.saveGoldenGiversRankings(
                            rankings = it,
                            filterType = targetDateRange.name,
                            scope = targetApi
                        )
                    }
                }
                // emit network call ..
                emit(networkResult)
            }
        }.flowOn(Dispatchers.IO)
    }

    /**
     * There is no staleness check: every collection emits cached, loading, then network, with
     * userId passed as visibilityType.
     */
    suspend fun fetchVisibility(userId: String): Flow<Result<GoldenGemRankingVisibilityResponse>> {
        return flow {
            // Emit the cached visibility first
            emit(cachedVisibilityResult())

            // emit loading here
            emit(Result.loading<GoldenGemRankingVisibilityResponse>())

            // This makes a network call and fetches data from the internet
            val result = remote.getGoldenGemVisibility(visibilityType = userId)

            // only cache data if successful
            if (result.status == Result.Status.SUCCESS) {
                result.data?.data?.let {
                    RankingCache.saveGoldenGiversVisibility(it)
                }
            }
            emit(result)
        }.flowOn(Dispatchers.IO)
    }

    suspend fun updateVisibility(params: GoldenGemRankingVisibilityRequest): Flow<Result<GoldenGemRankingVisibilityResponse>> {
        return flow {
            // emit loading here
            emit(Result.loading<GoldenGemRankingVisibilityResponse>())

            val networkResult = remote.setGoldenGemVisibility(goldenGemRankingVisibilityRequest = params)

            // The old cached data becomes useless
            // once the settings have been changed, so we clear the cache
            if (networkResult.status == Result.Status.SUCCESS) {
                // Afterwards, the first emission of fetchVisibility carries null data until its
                // own network call saves a new value.
                RankingCache.clearGoldenGiversVisibility()
            }

            emit(networkResult)
        }.flowOn(Dispatchers.IO)
    }
}
