/*
 * Mutable holder for the id of a comment to delete; it defaults to zero.
 */
package com.belsarel.service.repository.comment

data class DeleteCommentData(
        var id: Long = 0
)
