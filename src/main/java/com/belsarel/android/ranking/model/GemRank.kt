/*
 * Holds one user's row in the gem ranking, which carries a rank but no count.
 */
package com.belsarel.android.ranking.model

data class GemRank(
    val userId: Long = 0,
    val gemRank: Int,
    val username: String,
    val fullName: String,
    val profilePictureUrl: String? = "",
    val badgeRank: Int,
    val isUserVerified: Boolean,
    val fbId: String? = ""
) {
    /**
     * This uses the same fallback as FollowerRank: a null, empty or "/resized/" URL becomes the
     * Graph picture for fbId, or "/" when fbId is missing.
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
