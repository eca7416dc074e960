package o

import com.belsarel.android.ranking.api.RankingServiceV2
import com.belsarel.android.ranking.repository.network.model.request.MyUltraRateVisibilityReq
import com.belsarel.core_lib.model.Result
import retrofit2.Response

/** The ultra-raters and most-rated boards (RankingServiceV2), each answer as a Result. */
class RankingRemoteDataSource {

    private val service = NetworkConfig.retrofit(NetworkConfig.endpoint()).create(RankingServiceV2::class.java)

    suspend fun fetchTopUltraRaters(params: Map<String, Any>) = result { service.getTopUltraRaters(params) }

    suspend fun fetchMyUltraRateVisibility(userId: String) = result { service.getMyUltraRateRankVisibility(userId) }

    suspend fun updateMyUltraRateVisibility(req: MyUltraRateVisibilityReq) = result { service.setMyUltraRateRankVisibility(req) }

    suspend fun fetchMostRatedPosts(params: Map<String, Any>) = result { service.getMostRatedPosts(params) }

    private suspend fun <T> result(call: suspend () -> Response<T>): Result<T> = try {
        val response = call()
        val body = response.body()
        if (response.isSuccessful && body != null) Result.success(body) else Result.error(response.message(), null)
    } catch (e: Exception) {
        Result.error(e.message ?: e.javaClass.simpleName, null)
    }
}
