/*
 * Declares two suspend Retrofit calls that page through interest entries: one gets suggestions and
 * one runs a text search. Both return the raw Response, so callers check the status and body
 * themselves.
 */
package com.belsarel.campaigns.repository.interests

import com.belsarel.campaigns.networkmodels.CampaignInterestsResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CampaignInterestsService {
    @GET("/api/v3/interests/GetInterests")
    suspend fun getSuggestedInterests(
        @Header("Request-Origin-App") origin: String = "Lyka-App",
        @Query("pageSize") pageSize: Int = 20,
        @Query("pageIndex") pageIndex: Int = 1,
    ): Response<CampaignInterestsResponse>

    /**
     * searchText defaults to empty, so a call without text still sends the parameter with an empty
     * value.
     */
    @GET("/api/v3/interests/SearchInterest")
    suspend fun searchInterests(
        @Header("Request-Origin-App") origin: String = "Lyka-App",
        @Query("searchText") searchText: String = "",
        @Query("pageSize") pageSize: Int = 20,
        @Query("pageIndex") pageIndex: Int = 1,
    ): Response<CampaignInterestsResponse>

}
