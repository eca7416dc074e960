/*
 * Declares two GET endpoints that return a Single of ProfileCampaignResponse wrapped in Resource:
 * one puts username in the path, the other sends postId as a query.
 */
package com.belsarel.service.repository.profile

import core.Resource
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface ProfileCampaignService {

    @GET("/api/v1/golden-gems/active-follow/{username}")
    fun getAdDetailsViaUsername(
        @Path("username") username: String,
    ): Single<Resource<ProfileCampaignResponse>>

    @GET("/api/v1/golden-gems")
    fun getAdDetailsViaPostId(
        @Query("postId") postId: String,
    ): Single<Resource<ProfileCampaignResponse>>

}
