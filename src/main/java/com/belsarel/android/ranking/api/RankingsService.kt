/*
 * Declares the RxJava Retrofit calls for the global and per-country follower and gem leaderboards,
 * plus a check on whether global rankings are enabled. Each call emits one parsed body or fails,
 * and HTTP error statuses arrive as errors rather than as wrapped responses.
 */
package com.belsarel.android.ranking.api

import com.belsarel.android.ranking.repository.network.model.GetTopGemsGlobalResBase
import com.belsarel.android.ranking.repository.network.model.response.GetTopFollowedResBase
import com.belsarel.android.ranking.repository.network.model.response.IsGlobalRankingEnableRes
import io.reactivex.Observable
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface RankingsService {
    /**
     * Retrofit leaves a null pageIndex or pageSize out of the query string, so by default the
     * request carries no paging parameters. The defaults only apply to Kotlin callers.
     */
    @GET("api/v3/Rankings/GetTopFollowedGlobalLeaders")
    fun getTopFollowedGlobalLeaders(
        @Query("type") type: String,
        @Query("pageIndex") pageIndex: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Observable<GetTopFollowedResBase>

    /**
     * This is the global call narrowed by a required countryCode.
     */
    @GET("api/v3/Rankings/GetTopFollowedLocalLeaders")
    fun getTopFollowedLocalLeaders(
        @Query("type") type: String,
        @Query("countryCode") countryCode: String,
        @Query("pageIndex") pageIndex: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Observable<GetTopFollowedResBase>

    @GET("api/v3/Rankings/GetTopGemGlobalLeaders")
    fun getTopGemGlobalLeaders(
        @Query("type") type: String,
        @Query("pageIndex") pageIndex: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Observable<GetTopGemsGlobalResBase>

    @GET("api/v3/Rankings/GetTopGemLocalLeaders")
    fun getTopGemLocalLeaders(
        @Query("type") type: String,
        @Query("countryCode") countryCode: String,
        @Query("pageIndex") pageIndex: Int? = null,
        @Query("pageSize") pageSize: Int? = null
    ): Observable<GetTopGemsGlobalResBase>

    /**
     * The leading slash ties this path to the host root, while the other paths here build on the
     * base URL's path.
     */
    @GET("/api/v3/Rankings/IsGlobalRankingsEnabled")
    fun getIsGlobalRankingEnabled(): Single<IsGlobalRankingEnableRes>
}
