/*
 * Serves golden gem rankings and ranking visibility as cold Flows that run on the IO dispatcher,
 * combining RankingCache with the remote source. A rankings request first emits whatever is cached
 * for the date range and user. It goes to the network only once the cached next update time has
 * passed, and on success it stores the new expiry and rankings. A visibility request emits the
 * cached value and then always refreshes from the network, while an update clears the cached
 * visibility after a successful call. A lazily built singleton is reachable through getInstance.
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

class GoldenGemRankingRepositoryImpl(
    private val remote: GoldenGemRankingRepository
) {

    companion object {

        val TAG: String = "GoldDiggerRankingRepository"

        @Volatile
        private var INSTANCE: GoldenGemRankingRepositoryImpl? = null

        /**
         * The volatile field is read outside the lock and read again inside it, so two threads
         * racing on first use end up sharing one instance.
         */
        fun getInstance(): GoldenGemRankingRepositoryImpl =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: GoldenGemRankingRepositoryImpl(GoldenGemRankingRepository()).also {
                    INSTANCE = it
                }
            }
    }

    suspend fun fetchTopGoldDiggers(
        params: Map<String, Any>,
        type: DateRange,
        userId: String
    ): Flow<Result<GoldenGemRankingResponse>> =
        flow {
            // Collectors always receive a cached success first, and its data may be null when
            // nothing is cached.
            emit(getDataResponse(type.name, userId))

            val expired = isExpired(type.name, userId)

            // When the cache has not expired, the flow ends after that single emission, with no
            // loading state and no network call.
            if (!expired) {
                return@flow
            }

            AppLogger.log(TAG, "fetchTopGoldDiggers network Call Request")
            emit(Result.loading())

            val response = remote.getTopGoldDiggers(params)

            if (response.status == Result.Status.SUCCESS) {
                response.data?.data?.let { data ->
                    val next = data.nextUpdateTime
                    if (next != null) {
                        val normalized = next.getDate()?.getNormalizedDate()
                        normalized?.let {
                            RankingCache.saveGoldenDiggersExpiry(it.time, type.name, userId)
                        }
                    }

                    // The expiry is saved only when the next update time yields a date. Old
                    // rankings are removed before the new ones are stored.
                    RankingCache.removeGoldenDiggers(type.name, userId)

                    RankingCache.saveGoldenDiggersRankings(data, type.name, userId)
                }
            }

            // Failed responses are emitted too, after the cached value, and the cache is left
            // untouched.
            emit(response)
        }.flowOn(Dispatchers.IO)

    suspend fun fetchVisibility(
        userId: String
    ): Flow<Result<GoldenGemRankingVisibilityResponse>> =
        flow {
            emit(getVisibilityResponse())
            emit(Result.loading())

            val response = remote.getGoldenGemVisibility(userId)

            if (response.status == Result.Status.SUCCESS) {
                response.data?.data?.let {
                    RankingCache.saveGoldenDiggersVisibility(it)
                }
            }

            emit(response)
        }.flowOn(Dispatchers.IO)

    suspend fun updateVisibility(
        request: GoldenGemRankingVisibilityRequest
    ): Flow<Result<GoldenGemRankingVisibilityResponse>> =
        flow {
            emit(Result.loading())

            val response = remote.setGoldenGemVisibility(request)

            if (response.status == Result.Status.SUCCESS) {
                // The cache is cleared rather than refilled, so the new visibility is cached only
                // by a later fetchVisibility.
                RankingCache.clearGoldenDiggersVisibility()
            }

            emit(response)
        }.flowOn(Dispatchers.IO)

    private fun getDataResponse(type: String, userId: String): Result<GoldenGemRankingResponse> {
        val response = GoldenGemRankingResponse(
            data = RankingCache.getGoldenDiggersRankings(type, userId)
        )

        return Result.success(response)
    }

    private fun isExpired(type: String, userId: String): Boolean {
        val now = Date().time
        val next = RankingCache.getGoldenDiggersRankings(type, userId)?.nextUpdateTime
            ?.getDate()
            ?.getNormalizedDate()
            ?.time ?: 0L

        // With no cached rankings or no parsed time, next is 0, so the call counts as expired. For
        // example, next = 1000 and now = 1001 gives true.
        return now > next
    }

    private fun getVisibilityResponse(): Result<GoldenGemRankingVisibilityResponse> {
        val response = GoldenGemRankingVisibilityResponse(
            data = RankingCache.getGoldenDiggersVisibility()
        )

        return Result.success(response)
    }
}
