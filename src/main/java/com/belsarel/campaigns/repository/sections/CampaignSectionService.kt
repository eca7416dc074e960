/*
 * Loads one page of campaign hashtag sections as an RxJava Single. Every query parameter is
 * required, including device OS and poster type.
 */
package com.belsarel.campaigns.repository.sections

import com.belsarel.campaigns.networkmodels.CategoryResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface CampaignSectionService {
    @GET("/api/v3/posts/GetCampaignHashtags")
    fun getSections(
        @Query("deviceOs") deviceOS: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageIndex") pageIndex: Int,
        @Query("posterType") posterType: String,
    ): Single<CategoryResponse>

}
