/*
 * Models the outcome of a comment status change as pending, completed, or failed with its
 * throwable.
 */
package o

sealed class CommentStatusResult {
    object Pending : CommentStatusResult()

    object Completed : CommentStatusResult()

    data class ChangeCommentStatusFailed(val t: Throwable) : CommentStatusResult()
}
