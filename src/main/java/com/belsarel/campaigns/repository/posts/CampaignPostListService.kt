/*
 * Fetches a profile's posts or videos as RxJava Singles. Both calls default to campaign content
 * and the first page, and differ only in path and default page size: 50 for posts and 10 for
 * videos.
 */
package com.belsarel.campaigns.repository.posts

import com.belsarel.campaigns.networkmodels.CampaignPostsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

internal interface CampaignPostListService {
    @GET("/api/v3/profiles/GetProfilePosts")
    fun getUserPosts(
        @Query("id") id: Long,
        @Query("isCampaign") isCampaign: Boolean = true,
        @Query("pageSize") pageSize: Int = 50,
        @Query("pageIndex") pageIndex: Int = 1
    ): Single<CampaignPostsResponse>

    @GET("/api/v3/profiles/GetProfileVideos")
    fun getUserVideos(
        @Query("id") id: Long,
        @Query("isCampaign") isCampaign: Boolean = true,
        @Query("pageSize") pageSize: Int = 10,
        @Query("pageIndex") pageIndex: Int = 1
    ): Single<CampaignPostsResponse>

}
