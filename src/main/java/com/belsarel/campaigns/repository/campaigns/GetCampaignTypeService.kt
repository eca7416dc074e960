/*
 * Fetches active campaign types as an unparsed String body.
 */
package com.belsarel.campaigns.repository.campaigns

import retrofit2.http.GET

interface GetCampaignTypeService {

    @GET("/api/v3/campaigns/GetCampaignTypes?isActive=true")
    suspend fun getCampaignTypes(): String
}
