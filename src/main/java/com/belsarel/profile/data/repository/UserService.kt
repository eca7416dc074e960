/*
 * Retrofit calls that list suggested people, followers, followed profiles and followed groups
 * through GET query maps, and change a phone number or email address or find users by phone number
 * through POST bodies. Response is the imported ApiResult type under an alias.
 */
package com.belsarel.profile.data.repository

import com.belsarel.profile.data.repository.model.request.UserPhoneNumberRequest
import com.belsarel.profile.data.repository.model.response.GroupsResponse
import com.belsarel.profile.data.repository.model.response.ProfileBaseResponse
import com.belsarel.profile.data.repository.model.response.UsersResponse
import io.reactivex.Single
import java.util.HashMap
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import o.ApiResult as Response

@JvmSuppressWildcards
interface UserService {
    /**
     * Each map entry becomes a query parameter, so {"page": 2} adds ?page=2. The type allows null,
     * but Retrofit rejects a null query map when the call is made, so callers must pass a map,
     * which may be empty.
     */
    @GET("/api/v3/Users/searchsuggestedpeople")
    fun getSuggestedPeople(
        @QueryMap params: HashMap<String, Any>?
    ): Single<Response<UsersResponse>>

    @GET("/api/v3/Users/GetProfileFollowers")
    fun getFollowers(
        @QueryMap params: HashMap<String, Any>?
    ): Single<Response<UsersResponse>>

    @GET("/api/v3/Users/GetProfileFollowing")
    fun getFollowing(
        @QueryMap params: HashMap<String, Any>?
    ): Single<Response<UsersResponse>>

    @GET("/api/v3/users/getfollowinggroups")
    fun getFollowingGroups(@QueryMap params: HashMap<String, Any>?): Single<Response<GroupsResponse>>

    @POST("/api/v3/users/ChangePhoneNumberV3")
    fun changePhoneNumber(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<Any>>>

    @POST("/api/v3/users/ChangeEmailAddressV3")
    fun changeEmailAddress(@Body body: Map<String, Any>): Single<Response<ProfileBaseResponse<Any>>>

    /**
     * This lookup sends a typed UserPhoneNumberRequest body rather than a free-form map.
     */
    @POST("/api/v3/users/GetUsersByPhoneNumber")
    fun getUsersByPhoneNumber(@Body body: UserPhoneNumberRequest): Single<Response<UsersResponse>>
}
