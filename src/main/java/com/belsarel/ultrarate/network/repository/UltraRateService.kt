/*
 * Declares the Retrofit endpoints for sending ultra rates (regular and live), reading their
 * options, the latest entries, counts and per-post details, and editing, replying to or deleting
 * their comments. Every call returns an RxJava Single wrapping a Retrofit Response, so the caller
 * picks the schedulers. A non-2xx HTTP status arrives as a successful emission whose Response must
 * be checked, while transport failures come through onError. All paths are relative and resolve
 * against the base URL of whichever Retrofit instance creates this interface.
 */
package com.belsarel.ultrarate.network.repository

import com.belsarel.ultrarate.network.model.PostCountRes
import com.belsarel.ultrarate.network.model.edit.EditCommentUltraRateReq
import com.belsarel.ultrarate.network.model.edit.EditUltraRateRes
import com.belsarel.ultrarate.network.model.option.OptionRes
import com.belsarel.ultrarate.network.model.rate.UltraRateRes
import com.belsarel.ultrarate.network.model.reply.ReplyCommentUltraRateReq
import com.belsarel.ultrarate.network.model.reply.ReplyUltraRateRes
import com.belsarel.ultrarate.network.model.send.SendUltraRateLiveRequest
import com.belsarel.ultrarate.network.model.send.SendUltraRateReq
import com.belsarel.ultrarate.network.model.send.SendUltraRateRes
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.Response

interface UltraRateService {

    @POST("api/v1/ultra-rate")
    fun doSendUltraRate(@Body request: SendUltraRateReq): Single<Response<SendUltraRateRes>>

    @POST("api/v1/ultra-rate/live")
    fun doSendUltraRateLive(@Body request: SendUltraRateLiveRequest): Single<Response<SendUltraRateRes>>

    /**
     * Query parameters come entirely from the caller's map, and each entry becomes one query pair;
     * the live variant below takes the same map shape.
     */
    @GET("api/v1/ultra-rate/options")
    fun doGetUltraRateOption(@QueryMap request: HashMap<String, Any?>): Single<Response<OptionRes>>

    @GET("api/v1/ultra-rate/live/options")
    fun doGetUltraRateOptionLive(@QueryMap request: HashMap<String, Any?>): Single<Response<OptionRes>>

    @GET("api/v1/ultra-rate/latest-for-posts")
    fun doGetLatestUltraRate(@QueryMap request: HashMap<String, Any?>): Single<Response<UltraRateRes>>

    @GET("api/v1/ultra-rate/post-count")
    fun doGetUltraRateCountWithPostCount(@Query("postId") postId: Long): Single<Response<PostCountRes>>

    @POST("api/v1/ultra-rate/{postId}/edit-comment")
    fun doEditUltraRateComment(@Path("postId") postId: Long, @Body request: EditCommentUltraRateReq): Single<Response<EditUltraRateRes>>

    /**
     * Replies post to the bare post path, while deletion below reuses the same request body type
     * on a separate delete-comment path.
     */
    @POST("api/v1/ultra-rate/{postId}")
    fun doReplyUltraRateComment(@Path("postId") postId: Long, @Body request: ReplyCommentUltraRateReq): Single<Response<ReplyUltraRateRes>>

    @POST("api/v1/ultra-rate/{postId}/delete-comment")
    fun doDeleteUltraRateComment(@Path("postId") postId: Long, @Body request: ReplyCommentUltraRateReq): Single<Response<ReplyUltraRateRes>>

    /**
     * The owner lookup carries both user and post ids in the path; the viewer variant below
     * identifies only the post.
     */
    @GET("api/v1/ultra-rate/{userId}/{postId}")
    fun doGetUltraRateOwner(@Path("userId") userId: Long, @Path("postId") postId: Long, @QueryMap request: HashMap<String, Any?>): Single<Response<UltraRateRes>>

    @GET("api/v1/ultra-rate/{postId}")
    fun doGetUltraRateViewer(@Path("postId") postId: Long, @QueryMap request: HashMap<String, Any?>): Single<Response<UltraRateRes>>
}
