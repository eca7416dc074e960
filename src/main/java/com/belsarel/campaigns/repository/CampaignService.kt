/*
 * Declares Retrofit suspend calls under the host-root /api/v3/campaigns path that count a user's
 * campaigns, rate a promoted post and follow a promoted user. Each call returns a Retrofit
 * Response, so callers must check isSuccessful and the HTTP code instead of catching an exception.
 */
package com.belsarel.campaigns.repository

import com.belsarel.campaigns.networkmodels.CampaignCountResponse
import com.belsarel.campaigns.networkmodels.CampaignFollowPromotedUserRequest
import com.belsarel.campaigns.networkmodels.CampaignRatePromotedPostRequest
import com.belsarel.campaigns.networkmodels.CampaignRatePromotedResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface CampaignService {

    /**
     * The leading slash makes this path absolute, replacing any path segment of the base URL.
     */
    @GET("/api/v3/campaigns/GetUserCampaignCount")
    suspend fun getCampaignsCount(
        @Query("userId") userId: Long,
        @Query("status") testStatus: String
    ): Response<CampaignCountResponse>

    @POST("/api/v3/campaigns/RateCampaignPost")
    suspend fun ratePromotedPost(@Body campaignRatePromotedPostRequest: CampaignRatePromotedPostRequest): Response<CampaignRatePromotedResponse>

    @POST("/api/v3/campaigns/FollowUserCampaign")
    suspend fun followPromotedUserUser(@Body campaignFollowPromotedUserRequest: CampaignFollowPromotedUserRequest): Response<CampaignRatePromotedResponse>

}
