package auth

import o.UserSession

/** The signed-in user's id, as the upload service's media-token path takes it by default. */
object AuthorizedToken {
    fun currentUserId(): Long = UserSession.getUserId()
}
