/*
 * Serves gold influencer rankings and ranking visibility as flows that pair a cached value with a
 * result from the injected remote source. Each ranking flow first emits the cache snapshot wrapped
 * as a success. If the cached nextUpdateTime has passed, it then emits a loading marker and the
 * remote result, and a successful response rewrites the cache for that period name and country.
 * Visibility fetches always go to the network after the cached emission, while visibility updates
 * clear the cached visibility on success. All flows run on the IO dispatcher, and getInstance
 * lazily builds one shared instance.
 */
package app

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
import o.GoldenGemRankingRepository
import o.RankingCache

class GoldInfluencerRankingRepository(
    private val remote: GoldenGemRankingRepository
) {
    
    companion object {
        val TAG = "GoldInfluencerRankingRepository"

        /**
         * Volatile, together with the second null check inside synchronized, lets later callers
         * skip the lock once the instance is set while still building only one instance.
         */
        @Volatile
        private var INSTANCE: GoldInfluencerRankingRepository? = null

        fun getInstance(): GoldInfluencerRankingRepository {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: GoldInfluencerRankingRepository(
                    remote = GoldenGemRankingRepository()
                ).also { INSTANCE = it }
            }
        }
    }
    
    // Emits the cached ranking first and only hits the network once the cached next update time has passed.
    suspend fun getTopGoldInfluencers(
        genderQueryParam: Map<String, Any>,
        period: DateRange,
        selectedCountry: String
    ): Flow<Result<GoldenGemRankingResponse>> = flow {
        // With nothing cached this still yields a success whose data is null, so collectors must
        // handle empty data.
        val cachedResponse = getCachedRankingData(period.name, selectedCountry)

        emit(cachedResponse)

        if (isCacheExpired(period.name, selectedCountry)) {
            Logger.d(TAG, "fetchTopGoldInfluencers network Call Request")
            emit(Result.loading())
            val result = remote.getTopGoldInfluencers(genderQueryParam)
            if (result.status == Result.Status.SUCCESS) {
                result.data?.data?.let { data ->
                    data.nextUpdateTime?.let { DateUtils.parseIso(it) }?.toDate()?.let { date ->
                        RankingCache.saveGoldenInfluencersExpiry(
                            date.time,
                            period.name,
                            selectedCountry
                        )
                    }
                    // The expiry is written first, then the old entry for this period and country
                    // is dropped before the new one is stored.
                    RankingCache.removeGoldenInfluencers(
                        period.name,
                        selectedCountry
                    )
                    RankingCache.saveGoldenInfluencersRankings(data, period.name, selectedCountry)
                }
            }

            // Failed or empty results are emitted too but leave the cache unchanged.
            emit(result)
        }
    }.flowOn(Dispatchers.IO)

    private fun getCachedRankingData(period: String, country: String): Result<GoldenGemRankingResponse> {
        val memoryCache = RankingCache.getGoldenInfluencersRankings(period, country)
        return Result.success(
            GoldenGemRankingResponse(
                data = memoryCache
            )
        )
    }

    private fun isCacheExpired(period: String, country: String): Boolean {
        val currentTime = Date().time
        // Expiry comes from the cached rankings' own nextUpdateTime. A missing entry or an
        // unparsable time falls back to 0, which always counts as expired.
        val expiredTime = RankingCache.getGoldenInfluencersRankings(
            period,
            country
        )?.nextUpdateTime?.let {
            DateUtils.parseIso(it)?.toDate()?.time ?: 0L
        } ?: 0L
        // The comparison is strict: with an expiry of 1000 ms, a current time of 1000 is still
        // fresh and 1001 is expired.
        return currentTime > expiredTime
    }

    suspend fun fetchVisibility(region: String): Flow<Result<GoldenGemRankingVisibilityResponse>> =
        flow {
            val memoryCache = getCachedVisibility()
            emit(memoryCache)
            // Unlike rankings, there is no expiry check here, so every collection makes the remote
            // call.
            emit(Result.loading())
            val result = remote.getGoldenGemVisibility(region)
            if (result.status == Result.Status.SUCCESS) {
                result.data?.data?.let {
                    RankingCache.saveGoldenInfluencersVisibility(it)
                }
            }
            emit(result)
        }.flowOn(Dispatchers.IO)

    private fun getCachedVisibility(): Result<GoldenGemRankingVisibilityResponse> {
        return Result.success(
            GoldenGemRankingVisibilityResponse(
                data = RankingCache.getGoldenInfluencersVisibility()
            )
        )
    }

    suspend fun updateVisibility(
        requestBody: GoldenGemRankingVisibilityRequest
    ): Flow<Result<GoldenGemRankingVisibilityResponse>> =
        flow {
            emit(Result.loading())
            val result = remote.setGoldenGemVisibility(requestBody)
            if (result.status == Result.Status.SUCCESS) {
                // On success the cached visibility is cleared rather than replaced with the
                // response.
                RankingCache.clearGoldenInfluencersVisibility()
            }
            emit(result)

        }.flowOn(Dispatchers.IO)
}
