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
import o.RoundedBitmapDrawableFactory
import o.WrappedDrawableApi21
import o.computeBitmapSize
import o.createWithResource
import o.isCompatTintEnabled
import o.updateCircularCornerRadius
import o.updateTint

/**
 * Every call returns a Single wrapping the response model, so each request emits one result or one
 * error and never streams.
 */
interface UltraRateService {

    /**
     * Sends a new rating with the request object as the body; the live variant differs only in
     * path and request type.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "api/v1/ultra-rate")
    fun doSendUltraRate(@computeBitmapSize request: SendUltraRateReq): Single<createWithResource<SendUltraRateRes>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "api/v1/ultra-rate/live")
    fun doSendUltraRateLive(@computeBitmapSize request: SendUltraRateLiveRequest): Single<createWithResource<SendUltraRateRes>>

    /**
     * Option queries pass their filters as a map, so the keys sent depend on the caller and a null
     * value is allowed in the map.
     */
    @updateCircularCornerRadius(TargetApi = "api/v1/ultra-rate/options")
    fun doGetUltraRateOption(@updateTint request: HashMap<String, Any?>): Single<createWithResource<OptionRes>>

    @updateCircularCornerRadius(TargetApi = "api/v1/ultra-rate/live/options")
    fun doGetUltraRateOptionLive(@updateTint request: HashMap<String, Any?>): Single<createWithResource<OptionRes>>

    @updateCircularCornerRadius(TargetApi = "api/v1/ultra-rate/latest-for-posts")
    fun doGetLatestUltraRate(@updateTint request: HashMap<String, Any?>): Single<createWithResource<UltraRateRes>>

    /**
     * postId goes as a named parameter rather than a path segment, unlike the edit, reply and
     * delete calls.
     */
    @updateCircularCornerRadius(TargetApi = "api/v1/ultra-rate/post-count")
    fun doGetUltraRateCountWithPostCount(@WrappedDrawableApi21(SuppressLint = "postId") postId: Long): Single<createWithResource<PostCountRes>>

    /**
     * The postId argument fills the {postId} placeholder in the path, so its annotation name must
     * match the placeholder exactly.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "api/v1/ultra-rate/{postId}/edit-comment")
    fun doEditUltraRateComment(@isCompatTintEnabled(getActivityToken = "postId") postId: Long, @computeBitmapSize request: EditCommentUltraRateReq): Single<createWithResource<EditUltraRateRes>>

    @RoundedBitmapDrawableFactory(ClientTransaction = "api/v1/ultra-rate/{postId}")
    fun doReplyUltraRateComment(@isCompatTintEnabled(getActivityToken = "postId") postId: Long, @computeBitmapSize request: ReplyCommentUltraRateReq): Single<createWithResource<ReplyUltraRateRes>>

    /**
     * Delete reuses the reply request and response types.
     */
    @RoundedBitmapDrawableFactory(ClientTransaction = "api/v1/ultra-rate/{postId}/delete-comment")
    fun doDeleteUltraRateComment(@isCompatTintEnabled(getActivityToken = "postId") postId: Long, @computeBitmapSize request: ReplyCommentUltraRateReq): Single<createWithResource<ReplyUltraRateRes>>

    /**
     * Both placeholders must be bound: userId and postId each carry an annotation naming their
     * segment.
     */
    @updateCircularCornerRadius(TargetApi = "api/v1/ultra-rate/{userId}/{postId}")
    fun doGetUltraRateOwner(@isCompatTintEnabled(getActivityToken = "userId") userId: Long, @isCompatTintEnabled(getActivityToken = "postId") postId: Long, @updateTint request: HashMap<String, Any?>): Single<createWithResource<UltraRateRes>>

    @updateCircularCornerRadius(TargetApi = "api/v1/ultra-rate/{postId}")
    fun doGetUltraRateViewer(@isCompatTintEnabled(getActivityToken = "postId") postId: Long, @updateTint request: HashMap<String, Any?>): Single<createWithResource<UltraRateRes>>
}
