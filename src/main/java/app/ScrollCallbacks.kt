/*
 * Process-wide slots where one component assigns a lambda and another invokes it; each starts
 * null, so callers must check or use safe calls, and a later assignment replaces the earlier
 * handler rather than adding to it.
 */
package app

import com.belsarel.core_lib.model.Post
import com.belsarel.service.repository.post.RateResponse

/**
 * Singleton holding shared callbacks as nullable function properties.
 */
object ScrollCallbacks {

    /**
     * Parameter names in these function types only document meaning; invocations pass arguments by
     * position.
     */
    var onBoolean: ((isFirstPage: Boolean) -> Unit)? = null

    var onLong: ((index: Long) -> Unit)? = null

    var onLongChannel: ((channelId: Long) -> Unit)? = null

    var onLongValue: ((blockedUserId: Long) -> Unit)? = null

    var onPosts: ((isFirstPage: Boolean, posts: List<Post>, message: String) -> Unit)? = null

    var onNavigation: ((isFirstPage: Boolean, listSize: Long, activeUserId: String) -> Unit)? =
        null

    var onRate: ((isFirstPage: Boolean, includedRowsCount: Long, data: RateResponse) -> Unit)? =
        null

    var onTimer: ((isFirstPage: Boolean, followFromCount: Long, errorMessage: String) -> Unit)? =
        null

    var onDimension: ((totalPosts: Long, offset: Int, commentId: Long, operation: String, parentCommentId: String, data: SpreadResult<Unit>) -> Unit)? =
        null

    var onCountdown: ((lazyCommentId: Boolean, commentId: Long, operation: String) -> Unit)? =
        null
}
