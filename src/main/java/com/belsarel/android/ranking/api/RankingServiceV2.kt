/*
 * Declares the Retrofit suspend calls for the ultra-rater ranking, the user's own visibility in
 * it, and the most-rated posts. These relative paths are appended to the base URL's path.
 */
package com.belsarel.android.ranking.api

import com.belsarel.android.ranking.repository.network.model.request.MyUltraRateVisibilityReq
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResBase
import com.belsarel.android.ranking.repository.network.model.response.MyUltraRateVisibilityResBase
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersBaseResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.Response

/**
 * Without this, Kotlin emits wildcard generics for Map<String, Any>, which Retrofit cannot accept
 * as parameter types.
 */
@JvmSuppressWildcards
interface RankingServiceV2 {
    @GET("rankings/top-ultra-raters")
    suspend fun getTopUltraRaters(@QueryMap options: Map<String, Any>): Response<TopUltraRatersBaseResponse>

    /**
     * Visibility is read with GET and a userId query, and written with POST to the same path; both
     * return the same response type.
     */
    @GET("rankings/ultra-raters/visibility")
    suspend fun getMyUltraRateRankVisibility(@Query("userId") userId: String): Response<MyUltraRateVisibilityResBase>

    @POST("rankings/ultra-raters/visibility")
    suspend fun setMyUltraRateRankVisibility(@Body body: MyUltraRateVisibilityReq): Response<MyUltraRateVisibilityResBase>

    @GET("rankings/most-rated-posts")
    suspend fun getMostRatedPosts(@QueryMap options: Map<String, Any>): Response<MostRatedPostResBase>
}
