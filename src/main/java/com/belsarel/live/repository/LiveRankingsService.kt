package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveRankingsCycleListResponse
import com.belsarel.live.datamodel.LiveRankingsMostViewersResponse
import com.belsarel.live.datamodel.LiveRankingsRewardResponse
import com.belsarel.live.datamodel.LiveRankingsTopRatedResponse
import io.reactivex.Single
import shared.ApiResponse
import shared.HeaderParam
import shared.HttpGet
import shared.PathParam
import shared.QueryParam
import shared.QueryParams
import java.util.HashMap

interface LiveRankingsService {
    @HttpGet(path = "api/v1/ranking/most-viewed-streamers/{cycleId}")
    fun getMostViewedStreamers(
        @HeaderParam(name = "Cache-Control") cacheControl: String,
        @PathParam(name = "cycleId") cycleId: String,
        @QueryParam(name = "countryCode") countryCode: String,
        @QueryParam(name = "page") page: Int? = null,
        @QueryParam(name = "itemsPerPage") pageSize: Int? = null,
    ): Single<ApiResponse<LiveRankingsMostViewersResponse>>

    @HttpGet(path = "/api/v1/ranking/most-ultra-rating-streamers/{cycleId}")
    fun getTopRatedStreamers(
        @HeaderParam(name = "Cache-Control") cacheControl: String,
        @PathParam(name = "cycleId") cycleId: String,
        @QueryParam(name = "countryCode") countryCode: String,
        @QueryParam(name = "page") page: Int? = null,
        @QueryParam(name = "itemsPerPage") pageSize: Int? = null,
    ): Single<ApiResponse<LiveRankingsTopRatedResponse>>

    @HttpGet(path = "/api/v1/ranking/{rankTypePath}/cycle-list")
    fun getCycleList(
        @PathParam(name = "rankTypePath") rankTypePath: String,
        @QueryParams params: HashMap<String, Any>?,
    ): Single<ApiResponse<LiveRankingsCycleListResponse>>

    @HttpGet(path = "api/v1/ranking/rewards")
    fun getReward(
        @QueryParam(name = "countryCode") countryCode: String,
    ): Single<ApiResponse<LiveRankingsRewardResponse>>
}
