/*
 * Holds a comment id, post owner id and reply message as a mutable request whose fields all
 * default to null.
 */
package com.belsarel.ultrarate.network.model.reply

data class ReplyCommentUltraRateReq(
    var commentId: String? = null,
    var postOwnerId: Long? = null,
    var message: String? = null
)
