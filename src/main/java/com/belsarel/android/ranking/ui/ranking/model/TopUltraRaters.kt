/*
 * Holds one leaderboard entry in nullable fields and derives display values from them with
 * fallbacks: zero ranks, a profile picture source, a trend status and an identifier.
 */
package com.belsarel.android.ranking.ui.ranking.model

data class TopUltraRaters(
    var currentRank: Int? = null,
    var previousRank: Int? = null,
    var trendValue: Int? = null,
    var trendRemarks: String? = null,
    var ratingAmount: Long? = null,
    var gemAmount: Long? = null,
    var userId: String? = null,
    var fbId: String? = null,
    var username: String? = null,
    var fullName: String? = null,
    var profilePictureUrl: String? = null,
    var isUserVerified: Boolean? = null,
    var isMerchant: Boolean? = null,
    var badgeRank: Int? = null,
    var updatedAt: String? = null
) {

    val currentRankOrZero: Int
        get() = currentRank ?: 0

    private val previousRankOrZero: Int
        get() = previousRank ?: 0

    val profilePicture: String?
        get() = when {
            // A stored URL is used unless it is empty or exactly "/resized/"; otherwise a Facebook
            // Graph picture URL is built from fbId, and with neither the result is "/".
            !profilePictureUrl.isNullOrEmpty()
                    && profilePictureUrl != "/resized/" -> profilePictureUrl

            !fbId.isNullOrEmpty() ->
                "https://graph.facebook.com/$fbId/picture?type=large"

            else -> "/"
        }


    val rankStatus: RankStatus
        get() = when (trendRemarks) {
            RankStatus.UP.trendRemarks -> RankStatus.UP
            RankStatus.DOWN.trendRemarks -> RankStatus.DOWN
            RankStatus.RETAIN.trendRemarks -> RankStatus.RETAIN
            else -> RankStatus.NONE
        }

    val totalDiamond: Long
        get() = ratingAmount ?: 0L

    /**
     * Prefers userId and falls back to fbId, so it is null only when both are null.
     */
    val topUserId: String?
        get() = userId ?: fbId
}
