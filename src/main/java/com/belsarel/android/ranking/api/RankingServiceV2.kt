package com.belsarel.android.ranking.api

import com.belsarel.android.ranking.repository.network.model.request.MyUltraRateVisibilityReq
import com.belsarel.android.ranking.repository.network.model.response.MostRatedPostResBase
import com.belsarel.android.ranking.repository.network.model.response.MyUltraRateVisibilityResBase
import com.belsarel.android.ranking.repository.network.model.response.TopUltraRatersBaseResponse
import o.Body
import o.Get
import o.Post
import o.Query
import o.QueryMap
import o.Response

/**
 * Unlike the gold rankings, these paths have no leading slash, so they resolve relative to the
 * base URL's path.
 */
interface RankingServiceV2 {
    @Get("rankings/top-ultra-raters")
    suspend fun getTopUltraRaters(@QueryMap options: Map<String, Any>): Response<TopUltraRatersBaseResponse>

    @Get("rankings/ultra-raters/visibility")
    suspend fun getMyUltraRateRankVisibility(@Query("userId") userId: String): Response<MyUltraRateVisibilityResBase>

    /**
     * The visibility request goes in the body, while the read keys on userId in the query.
     */
    @Post("rankings/ultra-raters/visibility")
    suspend fun setMyUltraRateRankVisibility(@Body body: MyUltraRateVisibilityReq): Response<MyUltraRateVisibilityResBase>

    @Get("rankings/most-rated-posts")
    suspend fun getMostRatedPosts(@QueryMap options: Map<String, Any>): Response<MostRatedPostResBase>
}
