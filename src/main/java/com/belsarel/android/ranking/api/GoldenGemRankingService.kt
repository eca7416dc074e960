/*
 * Declares the Retrofit calls for the three gold rankings and for reading and setting a ranking's
 * visibility. Each call is a suspend function that returns the raw Response, so non-2xx replies do
 * not throw and callers must check isSuccessful.
 */
package com.belsarel.android.ranking.api

import com.belsarel.android.ranking.repository.network.model.request.GoldenGemRankingVisibilityRequest
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingResponse
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.Response

/**
 * Stops Kotlin from putting wildcard types into the Map parameter signatures, because Retrofit
 * rejects those as parameter types.
 */
@JvmSuppressWildcards
interface GoldenGemRankingService {
    /**
     * The leading slash resolves the path against the host root and drops any path in the base
     * URL.
     */
    @GET("/api/v1/ranking/top-gold-influencers")
    suspend fun getTopGoldInfluencers(@QueryMap queryMap: Map<String,Any>): Response<GoldenGemRankingResponse>

    @GET("/api/v1/ranking/top-gold-givers")
    suspend fun getTopGoldGivers(@QueryMap queryMap: Map<String,Any>): Response<GoldenGemRankingResponse>

    @GET("/api/v1/ranking/top-gold-diggers")
    suspend fun getTopGoldDiggers(@QueryMap queryMap: Map<String,Any>): Response<GoldenGemRankingResponse>

    @GET("/api/v1/ranking/visibility")
    suspend fun getGoldenGemRankingRankVisibility(@Query("rankingType") rankingType: String): Response<GoldenGemRankingVisibilityResponse>

    @POST("/api/v1/ranking/visibility")
    suspend fun setGoldenGemRankingVisibility(@Body request: GoldenGemRankingVisibilityRequest): Response<GoldenGemRankingVisibilityResponse>
}
