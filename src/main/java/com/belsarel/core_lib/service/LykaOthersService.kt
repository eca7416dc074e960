/*
 * Declares the Retrofit interface for moderation calls: blocking, reporting, unblocking and
 * unreporting users and posts, plus query-filtered lists of blocked and reported users and posts.
 * Each method takes its endpoint as an @Url argument with a default absolute URL, so Kotlin
 * callers can omit it, and an absolute @Url replaces the Retrofit base URL for that call. Every
 * result is a Single of Resource, so the Retrofit instance needs an RxJava call adapter.
 */
package com.belsarel.core_lib.service

import com.belsarel.core_lib.model.BlockedPostListResponse
import com.belsarel.core_lib.model.BlockedUserListResponse
import com.belsarel.core_lib.model.ReportUserResponse
import com.belsarel.core_lib.repository.blocklist.request.BLockUserData
import com.belsarel.core_lib.repository.blocklist.request.BlockPostData
import com.belsarel.core_lib.repository.blocklist.request.BlockPostResponse
import com.belsarel.core_lib.repository.blocklist.request.ReportPostData
import com.belsarel.core_lib.service.repository.general.GeneralResponse
import com.belsarel.service.repository.settings.ReportUserData

import io.reactivex.Single

import java.util.HashMap

import common.Resource
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * Stops Kotlin from putting wildcard generic types into the Java signatures that Retrofit reads by
 * reflection.
 */
@JvmSuppressWildcards
interface LykaOthersService {

    @POST
    fun blockUser(
        @Url url:String = "https://moderation.example/api/v3/blacklists/blockuser",
        @Body body: BLockUserData
    ): Single<Resource<GeneralResponse>>

    @POST
    fun reportUser(
        @Url url:String= "https://moderation.example/api/v3/abusereports/reportuser",
        @Body body: ReportUserData
    ): Single<Resource<GeneralResponse>>

    /**
     * Each map entry becomes a query parameter. Retrofit rejects null keys or values with an
     * exception before the request is sent.
     */
    @GET
    fun getListBlockedUsers(@Url url:String = "https://moderation.example/api/v3/blacklists/GetBlockedUsers", @QueryMap params: HashMap<String, Any>): Single<Resource<BlockedUserListResponse>>

    /**
     * Returns the same list type as the blocked-users call, so callers can parse both lists the
     * same way.
     */
    @GET
    fun getLisReportedUser(@Url url:String = "https://moderation.example/api/v3/abusereports/GetReportedUsers", @QueryMap params: HashMap<String, Any>): Single<Resource<BlockedUserListResponse>>

    /**
     * Unblocking uses PUT with the same body type as blockUser, but the result type is
     * ReportUserResponse.
     */
    @PUT
    fun getUnBlockUser(
        @Url url:String = "https://moderation.example/api/v3/blacklists/unblockuser",
        @Body body: BLockUserData
    ): Single<Resource<ReportUserResponse>>

    @PUT
    fun getUnReportUser(
        @Url url:String = "https://moderation.example/api/v3/abusereports/unreportuser",
        @Body body: ReportUserData
    ): Single<Resource<ReportUserResponse>>


    /**
     * The blocked-posts and reported-posts lists share BlockedPostListResponse.
     */
    @GET
    fun getListBlockedPost(@Url url:String = "https://moderation.example/api/v3/blacklists/GetBlockedPosts", @QueryMap params: HashMap<String, Any>): Single<Resource<BlockedPostListResponse>>

    @GET
    fun getListReportedPost(@Url url:String = "https://moderation.example/api/v3/abusereports/GetReportedPosts", @QueryMap params: HashMap<String, Any>): Single<Resource<BlockedPostListResponse>>

    @POST
    fun getBlockPost(
        @Url url:String = "https://moderation.example/api/v3/blacklists/blockpost",
        @Body body: BlockPostData
    ): Single<Resource<BlockPostResponse>>

    @POST
    fun getReportPost(
        @Url url:String = "https://moderation.example/api/v3/abusereports/reportpost",
        @Body body: ReportPostData
    ): Single<Resource<BlockPostResponse>>

    /**
     * Undoes getBlockPost with PUT and the same BlockPostData body.
     */
    @PUT
    fun getUnBlockPost(
        @Url url:String = "https://moderation.example/api/v3/blacklists/unblockpost",
        @Body body: BlockPostData
    ): Single<Resource<BlockPostResponse>>

    @PUT
    fun getUnReportPost(
        @Url url:String = "https://moderation.example/api/v3/abusereports/unreportpost",
        @Body body: ReportPostData
    ): Single<Resource<BlockPostResponse>>
}
