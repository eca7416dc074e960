/*
 * Retrofit call that fetches one campaign by id, sent with the Request-Origin-App header.
 */
package com.belsarel.campaigns.repository.campaigns

import com.belsarel.campaigns.networkmodels.GetCampaignResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface GetCampaignService {

    /**
     * Because the result is wrapped in Response, HTTP errors return without throwing.
     */
    @GET("api/v1/campaign/{id}")
    suspend fun getCampaign(
        @Header("Request-Origin-App") origin: String,
        @Path("id") campaignId: String
    ): Response<GetCampaignResponse>
}
