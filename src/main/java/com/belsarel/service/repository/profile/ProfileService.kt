/*
 * Declares the Retrofit interface for the profile endpoints, which ProfileRepository turns into
 * its shared proxy. The two POST calls send VisitingProfileData as the request body, while the GET
 * calls turn a caller-built map into query parameters. Every call returns a Single that wraps the
 * response in Resource.
 */
package com.belsarel.service.repository.profile

import com.belsarel.core_lib.service.repository.account.UserPostResponse
import com.belsarel.core_lib.service.repository.account.VisitingProfileData
import com.belsarel.core_lib.service.repository.account.VisitingProfileResponse

import io.reactivex.Single

import java.util.HashMap

import o.ApiResult as Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface ProfileService{
    /**
     * Because the path starts with "/", Retrofit resolves it against the host of the base URL and
     * drops any path that the base URL has.
     */
    @POST("/api/v3/profiles/getuserprofile")
    fun getUserProfileSingle(
        @Body
        visitingProfileData: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>>

    /**
     * This call takes the same body type and response type as the user call, and only the endpoint
     * differs.
     */
    @POST("/api/v3/profiles/getmerchantprofile")
    fun getMerchantProfileSingle(
        @Body
        visitingProfileData: VisitingProfileData
    ): Single<Resource<VisitingProfileResponse>>

    /**
     * Retrofit writes each map entry as a query parameter and turns each value into a string with
     * its converter.
     */
    @GET("/api/v3/Profiles/GetTaggedUserPosts")
    fun getTaggedUserPostsSingle(
        @QueryMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @GET("/api/v3/profiles/GetHighlights")
    fun getHighlightsSingle(
        @QueryMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @GET("/api/v3/profiles/GetProfilePhotos")
    fun getProfilePhotosSingle(
        @QueryMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @GET("/api/v3/profiles/GetProfileVideos")
    fun getProfileVideosSingle(
        @QueryMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>

    @GET("/api/v3/profiles/GetProfilePosts")
    fun getProfilePostsSingle(
        @QueryMap
        params: HashMap<String, Any>
    ): Single<Resource<UserPostResponse>>
}
