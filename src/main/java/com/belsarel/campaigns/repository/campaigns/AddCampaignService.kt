/*
 * Retrofit call that creates a campaign from a request body, sent with a Request-Origin-App
 * header.
 */
package com.belsarel.campaigns.repository.campaigns

import com.belsarel.campaigns.networkmodels.AddCampaignRequest
import com.belsarel.campaigns.networkmodels.AddCampaignResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AddCampaignService {

    /**
     * A non-2xx reply is thrown as HttpException.
     */
    @POST("api/v1/campaign")
    suspend fun addCampaign(
        @Header("Request-Origin-App") origin: String,
        @Body addCampaignRequest: AddCampaignRequest
    ): AddCampaignResponse

}
