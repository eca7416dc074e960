/*
 * Lists a user's campaigns a page at a time through a Retrofit Call, which sends nothing until it
 * is executed or enqueued.
 */
package com.belsarel.campaigns.repository.campaigns

import com.belsarel.campaigns.networkmodels.UserCampaignsResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface UserCampaignsService {

    /**
     * A Call can run only once, so call clone on it to send the request again.
     */
    @GET("api/v1/campaign")
    fun getUserCampaigns(
        @Header("Request-Origin-App") origin: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("status") status: String,
        @Query("userId") userId: String
    ): Call<UserCampaignsResponse>
}
