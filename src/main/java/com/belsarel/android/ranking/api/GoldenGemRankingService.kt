package com.belsarel.android.ranking.api

import com.belsarel.android.ranking.repository.network.model.request.GoldenGemRankingVisibilityRequest
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingResponse
import com.belsarel.android.ranking.repository.network.model.response.GoldenGemRankingVisibilityResponse
import o.Body
import o.Get
import o.Post
import o.Query
import o.QueryMap
import o.Response

/**
 * Leaderboard endpoints use absolute paths starting with "/", so they resolve from the host root
 * instead of any path in the base URL.
 */
interface GoldenGemRankingService {
    @Get("/api/v1/ranking/top-gold-influencers")
    suspend fun getTopGoldInfluencers(@QueryMap queryMap: Map<String,Any>): Response<GoldenGemRankingResponse>

    @Get("/api/v1/ranking/top-gold-givers")
    suspend fun getTopGoldGivers(@QueryMap queryMap: Map<String,Any>): Response<GoldenGemRankingResponse>

    @Get("/api/v1/ranking/top-gold-diggers")
    suspend fun getTopGoldDiggers(@QueryMap queryMap: Map<String,Any>): Response<GoldenGemRankingResponse>

    /**
     * The GET and POST share one path, and the HTTP method decides whether visibility is read or
     * changed.
     */
    @Get("/api/v1/ranking/visibility")
    suspend fun getGoldenGemRankingRankVisibility(@Query("rankingType") rankingType: String): Response<GoldenGemRankingVisibilityResponse>

    @Post("/api/v1/ranking/visibility")
    suspend fun setGoldenGemRankingVisibility(@Body request: GoldenGemRankingVisibilityRequest): Response<GoldenGemRankingVisibilityResponse>
}
