/*
 * Retrofit interface for live rankings: most-viewed and top-rated streamers per cycle and country,
 * the cycle list for a ranking type, and rewards per country.
 */
package com.belsarel.live.repository

import com.belsarel.live.datamodel.LiveRankingsCycleListResponse
import com.belsarel.live.datamodel.LiveRankingsMostViewersResponse
import com.belsarel.live.datamodel.LiveRankingsRewardResponse
import com.belsarel.live.datamodel.LiveRankingsTopRatedResponse
import io.reactivex.Single
import retrofit2.Response
import java.util.HashMap
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface LiveRankingsService {
    /**
     * cacheControl is sent as the Cache-Control request header, so callers can ask the HTTP cache
     * to reuse or bypass a response. When page or itemsPerPage is null, Retrofit leaves it off the
     * URL.
     */
    @GET("api/v1/ranking/most-viewed-streamers/{cycleId}")
    fun getMostViewedStreamers(
        @Header("Cache-Control") cacheControl: String,
        @Path("cycleId") cycleId: String,
        @Query("countryCode") countryCode: String,
        @Query("page") page: Int? = null,
        @Query("itemsPerPage") pageSize: Int? = null,
    ): Single<Response<LiveRankingsMostViewersResponse>>

    /**
     * The leading slash makes this path absolute against the base URL's host, unlike the relative
     * path above.
     */
    @GET("/api/v1/ranking/most-ultra-rating-streamers/{cycleId}")
    fun getTopRatedStreamers(
        @Header("Cache-Control") cacheControl: String,
        @Path("cycleId") cycleId: String,
        @Query("countryCode") countryCode: String,
        @Query("page") page: Int? = null,
        @Query("itemsPerPage") pageSize: Int? = null,
    ): Single<Response<LiveRankingsTopRatedResponse>>

    /**
     * rankTypePath fills one URL-encoded path segment, and each params entry becomes a query
     * parameter built from its value's toString.
     */
    @GET("/api/v1/ranking/{rankTypePath}/cycle-list")
    fun getCycleList(
        @Path("rankTypePath") rankTypePath: String,
        @QueryMap params: HashMap<String, Any>?,
    ): Single<Response<LiveRankingsCycleListResponse>>

    /**
     * Needs only the country code, with no cycle or paging.
     */
    @GET("api/v1/ranking/rewards")
    fun getReward(
        @Query("countryCode") countryCode: String,
    ): Single<Response<LiveRankingsRewardResponse>>
}
