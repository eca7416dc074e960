/*
 * Holds the result of a comment status change: a message, a status flag and a user, each of which
 * may be null.
 */
package com.belsarel.service.repository.postcomment

import com.belsarel.core_lib.model.User

data class ChangeCommentStatusResponse(val message: String?, val status: Boolean?, val data: User?)
