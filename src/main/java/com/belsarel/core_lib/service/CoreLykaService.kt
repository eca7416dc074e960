/*
 * Declares a Retrofit interface for HTTP calls about profiles, followers, posts, moments, badges
 * and wallet user checks. Retrofit generates the implementation, and each call returns an RxJava
 * Single or Observable that sends the request when subscribed. Every method takes a @Url, which
 * replaces the Retrofit instance's base URL entirely; most also give a default address, so callers
 * usually pass only query values or a body. All methods except getFollowUser wrap their result in
 * Response, leaving the caller to check the status code and error body.
 */
package com.belsarel.core_lib.service

import com.belsarel.core_lib.model.ValidateUserData
import com.belsarel.core_lib.model.ValidateUserResponse
import com.belsarel.core_lib.repository.network.response.AccountRes
import com.belsarel.core_lib.service.repository.account.AllUserGroupResponse
import com.belsarel.core_lib.service.repository.account.ChangeAvatarResponse
import com.belsarel.core_lib.service.repository.account.EditMerchantAddressData
import com.belsarel.core_lib.service.repository.account.EditMerchantProfileData
import com.belsarel.core_lib.service.repository.account.EditProfileResponse
import com.belsarel.core_lib.service.repository.account.EditUserProfileData
import com.belsarel.core_lib.service.repository.account.FollowUserData
import com.belsarel.core_lib.service.repository.account.FollowUserResponse
import com.belsarel.core_lib.service.repository.account.FollowingUserResponse
import com.belsarel.core_lib.service.repository.account.GetProfileIsBlockedResponse
import com.belsarel.core_lib.service.repository.account.PostRatersResponse
import com.belsarel.core_lib.service.repository.account.UserBadgeReq
import com.belsarel.core_lib.service.repository.account.UserBadgeRes
import com.belsarel.core_lib.service.repository.account.UserPostResponse
import com.belsarel.core_lib.service.repository.account.VisitingProfileData
import com.belsarel.core_lib.service.repository.account.VisitingProfileResponse
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.core_lib.service.repository.post.HashTagsResponse
import com.belsarel.core_lib.service.repository.post.UserMomentResponse
import io.reactivex.Observable
import io.reactivex.Single
import java.util.HashMap
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Url

@JvmSuppressWildcards
interface CoreLykaService {


    /**
     * Each map entry becomes one query parameter, with its value turned into a string. A null key
     * or value in the map makes Retrofit fail the request.
     */
    @GET
    fun getPostRaters(
        @Url url: String = "https://users.app.example/api/v3/users/getpostraters",
        @QueryMap params: Map<String, Any>
    ): Single<Response<PostRatersResponse>>


    @Multipart
    @POST
    fun changeUserAvatar(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/saveavatar",
        @Part avatar: List<MultipartBody.Part>
    ): Single<Response<ChangeAvatarResponse>>

    /**
     * Builds the same kind of multipart upload as changeUserAvatar and parses the reply into the
     * same response type.
     */
    @Multipart
    @POST
    fun changeCoverPhoto(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/savecoverphoto",
        @Part coverPhoto: List<MultipartBody.Part>
    ): Single<Response<ChangeAvatarResponse>>

    /**
     * The body is serialized by whatever converter is installed on the Retrofit instance.
     */
    @PUT
    fun editUserProfile(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/EditUserProfile",
        @Body editProfileData: EditUserProfileData
    ): Single<Response<EditProfileResponse>>

    /**
     * Unlike getPostRaters, this method requires a HashMap rather than any Map, so callers have to
     * build one.
     */
    @GET
    fun getAllGroup(
        @Url url: String = "https://users.app.example/api/v3/users/getfollowinggroups",
        @QueryMap params: HashMap<String, Any>
    ): Single<Response<AllUserGroupResponse>>

    /**
     * Returns an Observable, but a Retrofit call still emits at most one Response before
     * completing.
     */
    @GET
    fun getCustomHashTags(
        @Url url: String = "https://posts.app.example/api/v3/posts/getCustomHashtags",
        @QueryMap params: HashMap<String, Any>
    ): Observable<Response<HashTagsResponse>>

    @GET
    fun getOtherFollowers(
        @Url url: String = "https://users.app.example/api/v3/Users/GetProfileFollowers",
        @QueryMap params: HashMap<String, Any>
    ): Single<Response<FollowingUserResponse>>

    @GET
    fun getOtherFollowing(
        @Url url: String = "https://users.app.example/api/v3/Users/GetProfileFollowing",
        @QueryMap params: HashMap<String, Any>
    ): Single<Response<FollowingUserResponse>>

    /**
     * There is no default address, so the caller chooses the endpoint. The photo, video, highlight
     * and tagged variants below share this shape and differ only in their names and return types.
     */
    @GET
    fun getUserPost(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): Observable<Response<UserPostResponse>>

    @GET
    fun getTaggedUserPosts(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): Single<Response<UserPostResponse>>

    /**
     * Sends the same request as getTaggedUserPosts but as an Observable, for callers that combine
     * it with other streams.
     */
    @GET
    fun getTaggedUserPostsObservable(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): Observable<Response<UserPostResponse>>

    @GET
    fun getUserPostHighlights(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): Observable<Response<UserPostResponse>>

    @GET
    fun getUserPostVideos(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): Observable<Response<UserPostResponse>>

    @GET
    fun getUserPostPhotos(
        @Url url: String,
        @QueryMap params: HashMap<String, Any>
    ): Observable<Response<UserPostResponse>>

    /**
     * Fetches data with a POST body. Its signature matches getVisitingProfile, so the URL the
     * caller passes is what picks the endpoint.
     */
    @POST
    fun getVisitingMerchantProfile(
        @Url url: String,
        @Body visitingProfileData: VisitingProfileData
    ): Observable<Response<VisitingProfileResponse>>

    @POST
    fun getVisitingProfile(
        @Url url: String,
        @Body visitingProfileData: VisitingProfileData
    ): Observable<Response<VisitingProfileResponse>>

    /**
     * Both parameters have defaults, so Kotlin callers can invoke this with no arguments and send
     * no query string.
     */
    @GET
    fun getUserProfile(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/GetUserProfileForEditing",
        @QueryMap params: Map<String, Any> = HashMap()
    ): Single<Response<AccountRes>>

    @PUT
    fun editMerchantProfile(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/editmerchantprofile",
        @Body merchantProfileData: EditMerchantProfileData
    ): Single<Response<EditProfileResponse>>

    @PUT
    fun editMerchantAddress(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/EditMerchantAddress",
        @Body merchantAddressData: EditMerchantAddressData
    ): Single<Response<GeneralResponse>>

    /**
     * Takes only an address, so anything that identifies the profile has to be in the URL itself.
     */
    @GET
    fun getUserIsBlocked(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/GetIsBlocked"
    ): Observable<Response<GetProfileIsBlockedResponse>>

    /**
     * The default URL already holds a query, and Retrofit appends userId after it. For example,
     * userid 42 produces a query ending in pagesize=50&userId=42, so paging stays fixed at page 1
     * with 50 items unless the URL is overridden.
     */
    @GET
    fun getUserMoments(
        @Url url: String = "https://moments.app.example/api/v3/moments/getuserhomemoments?pageindex=1&pagesize=50",
        @Query(value = "userId") userid: Long
    ): Observable<Response<UserMomentResponse>>

    /**
     * The Kotlin parameter userid is sent under the query name id.
     */
    @GET
    fun getUserBadge(
        @Url url: String = "https://users.app.example/api/v3/users/GetUserBadge",
        @Query(value = "id") userid: Long
    ): Single<Response<UserBadgeRes>>


    /**
     * Not wrapped in Response, so with the RxJava adapter a non-2xx reply arrives as an
     * HttpException error rather than a value, and a successful reply exposes no status code.
     */
    @POST
    fun getFollowUser(
        @Url url: String = "https://users.app.example/api/v3/Users/FollowUser",
        @Body body: FollowUserData
    ): Single<FollowUserResponse>


    /**
     * Unfollowing uses PUT with the same FollowUserData body as following.
     */
    @PUT
    fun getUnFollowUser(
        @Url url: String = "https://users.app.example/api/v3/users/UnfollowUser",
        @Body body: FollowUserData
    ): Observable<Response<FollowUserResponse>>


    /**
     * Reuses FollowUserData and FollowUserResponse, so group reassignment shares its request and
     * reply shapes with following.
     */
    @PUT
    fun reAssignToGroup(
        @Url url: String = "https://users.app.example/api/v3/users/assignusertogroup",
        @Body body: FollowUserData
    ): Single<Response<FollowUserResponse>>


    /**
     * Sends the users to validate in the POST body rather than the query.
     */
    @POST
    fun validateUsersInWallet(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/GetUser",
        @Body data: ValidateUserData
        ):  Single<Response<ValidateUserResponse>>

    @PUT
    fun setBadgeVisibility(
        @Url url: String = "https://profiles.app.example/api/v3/profiles/SetBadgeVisibility",
        @Body body : UserBadgeReq
    ): Observable<Response<GeneralResponse>>




}
