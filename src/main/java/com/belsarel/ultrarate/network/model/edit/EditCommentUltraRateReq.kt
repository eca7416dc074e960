/*
 * Mutable request body for editing a comment, where every field defaults to null.
 */
package com.belsarel.ultrarate.network.model.edit

data class EditCommentUltraRateReq(
    var commentId: String? = null,
    var postOwnerId: Long? = null,
    var message: String? = null
)
