/*
 * Searches locations by name through one suspend Retrofit call and returns the parsed list inside
 * a Response. By default it asks for up to 50 results, with address details, in JSON.
 */
package com.belsarel.campaigns.repository.locations

import com.belsarel.campaigns.networkmodels.OpenMapLocation
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

internal interface CampaignLocationService {
    @GET("/search")
    suspend fun searchLocations(
        @Query("q") name: String = "",
        @Query("limit") limit: Int = 50,
        @Query("addressdetails") addressDetails: Int = 1,
        @Query("format") format: String = "json"
    ): Response<List<OpenMapLocation>>
}
