/*
 * Pages through golden-gem campaigns, returning an RxJava Single.
 */
package com.belsarel.campaigns.repository.campaigns

import com.belsarel.campaigns.networkmodels.GoldenGemCampaignsListResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface GoldenGemListService {
    /**
     * Retrofit drops null query values, so a null status or type leaves that parameter off the
     * request.
     */
    @GET("/api/v1/golden-gems")
    fun getUserCampaigns(
        @Query("status") status : String?,
        @Query("pageSize") pageSize : Int,
        @Query("pageIndex") pageIndex : Int,
        @Query("type") type : String?
    ): Single<GoldenGemCampaignsListResponse>
}
