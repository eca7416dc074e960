/*
 * Retrofit suspend calls that change an existing campaign, all as PUTs on api/v1/campaign/{id} or
 * one of its sub-paths. Each sends the Request-Origin-App header and returns
 * UpdateCampaignResponse. The paths have no leading slash, so they resolve against the base URL's
 * path. The body type is returned directly rather than wrapped in Response, so a non-2xx status is
 * thrown as HttpException from the suspend call.
 */
package com.belsarel.campaigns.repository.campaigns

import com.belsarel.campaigns.networkmodels.EditCampaignRequest
import com.belsarel.campaigns.networkmodels.UpdateCampaignLocationRequest
import com.belsarel.campaigns.networkmodels.UpdateCampaignOwnerRequest
import com.belsarel.campaigns.networkmodels.UpdateCampaignPostRequest
import com.belsarel.campaigns.networkmodels.UpdateCampaignResponse
import com.belsarel.campaigns.networkmodels.UpdateCampaignTargetUserFollowerRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Path
import retrofit2.http.PUT

interface EditCampaignService {

    /**
     * Retrofit URL-encodes campaignId into the {id} segment, so a slash in the id stays inside
     * that segment.
     */
    @PUT("api/v1/campaign/{id}")
    suspend fun editCampaign(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String,
        @Body editCampaignRequest: EditCampaignRequest
    ): UpdateCampaignResponse

    @PUT("api/v1/campaign/{id}/location")
    suspend fun updateCampaignLocation(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String,
        @Body updateCampaignLocationRequest: UpdateCampaignLocationRequest
    ): UpdateCampaignResponse

    @PUT("api/v1/campaign/{id}/owner")
    suspend fun updateCampaignOwner(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String,
        @Body updateCampaignOwnerRequest: UpdateCampaignOwnerRequest
    ): UpdateCampaignResponse

    @PUT("api/v1/campaign/{id}/post")
    suspend fun updateCampaignPost(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String,
        @Body updateCampaignPostRequest: UpdateCampaignPostRequest
    ): UpdateCampaignResponse

    @PUT("api/v1/campaign/{id}/targetUserFollower")
    suspend fun updateCampaignTargetUserFollower(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String,
        @Body updateCampaignTargetUserFollowerRequest: UpdateCampaignTargetUserFollowerRequest
    ): UpdateCampaignResponse

    /**
     * This is the only call here with no body; the id alone selects the campaign to launch.
     */
    @PUT("api/v1/campaign/{id}/launch")
    suspend fun launchCampaign(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String
    ): UpdateCampaignResponse

}
