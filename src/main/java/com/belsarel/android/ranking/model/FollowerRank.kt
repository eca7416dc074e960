/*
 * Holds one user's row in the follower ranking and chooses which picture URL to show for them.
 */
package com.belsarel.android.ranking.model

data class FollowerRank(
    val userId: Long = 0,
    val followerCount: Int,
    val followerRank: Int,
    val username: String,
    val fullName: String,
    val profilePictureUrl: String? = "",
    val badgeRank: Int,
    val isUserVerified: Boolean,
    val fbId: String? = ""
) {
    /**
     * A null, empty or "/resized/" URL falls back to the user's Facebook Graph picture when fbId
     * is set. For example, fbId "42" gives .../42/picture?type=large, and otherwise the result is
     * "/".
     */
    fun getProfilePicture(): String {
        return if (profilePictureUrl.isNullOrEmpty() || profilePictureUrl == "/resized/") {
            if (!fbId.isNullOrEmpty()) {
                "https://graph.facebook.com/${fbId}/picture?type=large"
            } else {
                "/"
            }
        } else profilePictureUrl
    }
}
