/*
 * Holds one ranking entry as mutable nullable fields; getters derive display values with
 * fallbacks: zero for a missing rank or gem amount, a picture, a trend status and an id.
 */
package com.belsarel.android.ranking.ui.ranking.model

data class GoldenGemRanking(
    var currentRank: Int? = null,
    var previousRank: Int? = null,
    var trendValue: Int? = null,
    var trendRemarks: String? = null,
    var ratingAmount: Long? = null,
    var gemAmount: Double? = null,
    var userId: String? = null,
    var fbId: String? = null,
    var username: String? = null,
    var fullName: String? = null,
    var profilePictureUrl: String? = null,
    var isUserVerified: Boolean? = null,
    var isMerchant: Boolean? = null,
    var badgeRank: Int? = null,
    var updatedAt: String? = null,
    var walletCountryCode: String? = null,
    var walletCurrencyCode: String? = null
) {
    val profilePicture: String?
        get() {
            // An empty URL or the bare "/resized/" path counts as missing, so the picture is built
            // from fbId instead, or is "/" when fbId is "0".
            return if (profilePictureUrl.isNullOrEmpty() || profilePictureUrl == "/resized/") {
                if (fbId != "0") {
                    "https://graph.facebook.com/$fbId/picture?type=large"
                } else {
                    "/"
                }
            } else {
                profilePictureUrl
            }
        }

    val totalDiamond: Double
        get() = gemAmount ?: 0.0

    val currentRankOrZero: Int
        get() = currentRank ?: 0

    private val previousRankOrZero: Int
        get() = previousRank ?: 0

    /**
     * Matches trendRemarks exactly against the RankStatus texts, so "increasing" gives UP, while
     * null, unknown text or other casing gives NONE.
     */
    val rankStatus: RankStatus
        get() = when {
            this.trendRemarks == RankStatus.UP.trendRemarks -> RankStatus.UP
            this.trendRemarks == RankStatus.DOWN.trendRemarks -> RankStatus.DOWN
            this.trendRemarks == RankStatus.RETAIN.trendRemarks -> RankStatus.RETAIN
            else -> RankStatus.NONE
        }

    /**
     * Falls back to fbId only when userId is null; an empty userId is still returned.
     */
    val topUserId: String?
        get() = userId ?: fbId

    enum class RankingType {
        GOLD_GIVER, GOLD_DIGGER, GOLD_INFLUENCER
    }
}
