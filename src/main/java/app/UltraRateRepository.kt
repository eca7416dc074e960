package app

import com.belsarel.ultrarate.network.model.edit.EditCommentUltraRateReq
import com.belsarel.ultrarate.network.model.reply.ReplyCommentUltraRateReq
import com.belsarel.ultrarate.network.model.send.SendUltraRateLiveRequest
import com.belsarel.ultrarate.network.model.send.SendUltraRateReq
import com.belsarel.ultrarate.network.repository.UltraRateService
import io.reactivex.Completable
import io.reactivex.Single
import com.belsarel.ultrarate.model.UltraRate
import o.ApiResult
import o.NetworkConfig

/** Ultra-rate options and sends, a post's ultra rates and their comment threads, through the ultra-rate service; each answer as an ApiResult. */
class UltraRateRepository {
    private val service by lazy { NetworkConfig.retrofit(NetworkConfig.endpoint()).create(UltraRateService::class.java) }

    /** A page of the ultra rates on the post [postId] of [userId] (its owner). */
    fun doGetUltraRates(userId: Long, postId: Long, page: Int, pageSize: Int) =
        service.doGetUltraRateOwner(userId, postId, hashMapOf("page" to page, "pageSize" to pageSize)).map { ApiResult(it) }

    fun doReplyComment(postId: Long, commentId: String, postOwnerId: Long, message: String) =
        service.doReplyUltraRateComment(postId, ReplyCommentUltraRateReq(commentId, postOwnerId, message)).map { ApiResult(it) }

    fun editComment(postId: Long, commentId: String, postOwnerId: Long, message: String) =
        service.doEditUltraRateComment(postId, EditCommentUltraRateReq(commentId, postOwnerId, message)).map { ApiResult(it) }

    /** [doReplyComment] and [editComment] under the names the post screen's view model calls. */
    fun doReply(postId: Long, commentId: String, postOwnerId: Long, message: String) = doReplyComment(postId, commentId, postOwnerId, message)

    fun edit(postId: Long, commentId: String, postOwnerId: Long, message: String) = editComment(postId, commentId, postOwnerId, message)

    fun deleteComment(postId: Long, commentId: String) =
        service.doDeleteUltraRateComment(postId, ReplyCommentUltraRateReq(commentId)).map { ApiResult(it) }

    /** The options [userId] may send to the post [postId] (the service's raw response, as SendUltraRateViewModel reads it). */
    fun fetchOptions(postId: Long, userId: Long) = service.doGetUltraRateOption(hashMapOf("postId" to postId, "userId" to userId))

    /** The options of a live stream, which has no post to rate. */
    fun fetchAllOptions() = service.doGetUltraRateOptionLive(hashMapOf())

    fun sendUltraRate(postId: Long, postOwnerId: Long, userId: Long, optionId: String, isAnonymous: Boolean) =
        service.doSendUltraRate(SendUltraRateReq(postId = postId, userId = userId, postOwnerId = postOwnerId, optionId = optionId, isAnonymous = isAnonymous))

    /** The post's latest ultra rate (an error when it has none), for its burst animation. */
    fun getLatest(postId: Long): Single<UltraRate> =
        service.doGetLatestUltraRate(hashMapOf("postIds" to postId)).map { it.body()?.data?.firstOrNull() ?: throw NoSuchElementException("No ultra rate on $postId") }

    /** Keeps whether the post's stored ultra rates have had their animation shown (the ultra-rate database). */
    fun markViewed(postId: Long, viewed: Boolean): Completable = DatabaseProvider.database.ultraRateDao().updateAnimationViewed(postId, viewed)

    fun sendLiveUltraRate(liveStreamId: String, optionId: String, isAnonymous: Boolean) =
        service.doSendUltraRateLive(SendUltraRateLiveRequest(liveStreamId = liveStreamId, optionId = optionId, isAnonymous = isAnonymous))
}
