/*
 * Holds one post's ranking entry as a mutable record of nullable rank, trend, media and author
 * fields. Derived getters turn these raw values into display values (a profile picture address,
 * media URLs, an image-or-video decision and a rank trend), recomputed on every read. Missing
 * values fall back to fixed defaults such as "image" for the type, zero for rank and amount, and
 * NONE for the trend.
 */
package com.belsarel.android.ranking.ui.ranking.model

data class MostRatedPost(
    var currentRank: Int?,
    var previousRank: Int?,
    var trendValue: Int?,
    var trendRemarks: String?,
    var postId: String?,
    var postTitle: String?,
    var postContent: String?,
    var postImageUrl: String?,
    var videoClipUrl: String?,
    var videoUrl: String?,
    var streamingUrl: String?,
    var postThumbnailUrl: String?,
    var postType: String?,
    var width: Int?,
    var height: Int?,
    var ratingAmount: Long?,
    var gemAmount: Long?,
    var userId: String?,
    var fbId: String?,
    var username: String?,
    var fullName: String?,
    var profilePictureUrl: String?,
    var isUserVerified: Boolean = false,
    var isMerchant: Boolean = false,
    var badgeRank: Int?
) {
    // Falls back to the Facebook avatar when the stored picture URL is missing or a broken resize path
    val profilePicture: String
        get() = when {
            // A non-empty URL still gives way to the Facebook fallback if it equals either
            // placeholder resize path; with neither a URL nor an fbId the result is "/".
            !profilePictureUrl.isNullOrEmpty() && profilePictureUrl != "null/resized/null" && profilePictureUrl != "/resized/" -> profilePictureUrl!!
            !fbId.isNullOrEmpty() -> "https://graph.facebook.com/$fbId/picture?type=large"
            else -> "/"
        }

    val type: String
        get() = postType ?: "image"

    val isImage: Boolean
        get() = type == "image" || mediaUrlForAdapter?.run {
            trim().let {
                it.endsWith("PNG", true)
                        || it.endsWith("JPEG", true)
                        || it.endsWith("JPG", true)
            }
        } ?: false

    /**
     * Shown only for image posts that lack postImageUrl but have a thumbnail.
     */
    val isVideoIconVisible: Boolean
        get() = if (isImage) postImageUrl.isNullOrEmpty() and !postThumbnailUrl.isNullOrEmpty() else false

    /**
     * Unlike mediaUrl, this prefers the thumbnail over the streaming URL for videos.
     */
    val mediaUrlForAdapter: String?
        get() = if (type == "video")
            when {
                !videoClipUrl.isNullOrEmpty() -> videoClipUrl
                !postThumbnailUrl.isNullOrEmpty() -> postThumbnailUrl
                !streamingUrl.isNullOrEmpty() -> streamingUrl
                else -> videoUrl
            }
        else
            when {
                !postImageUrl.isNullOrEmpty() -> postImageUrl
                else -> postThumbnailUrl
            }

    val mediaUrl: String?
        get() = if (type == "video")
            when {
                !videoClipUrl.isNullOrEmpty() -> videoClipUrl
                !streamingUrl.isNullOrEmpty() -> streamingUrl
                else -> videoUrl
            }
        else
            when {
                !postImageUrl.isNullOrEmpty() -> postImageUrl
                else -> postThumbnailUrl
            }

    val totalDiamond: Long
        get() = ratingAmount ?: 0L

    val currentRankOrZero: Int
        get() = currentRank ?: 0

    val rankStatus: RankStatus
        get() = when (trendRemarks) {
            // Compares trendRemarks with each enum entry's own string; null or unknown remarks
            // give NONE.
            RankStatus.UP.trendRemarks -> RankStatus.UP
            RankStatus.DOWN.trendRemarks -> RankStatus.DOWN
            RankStatus.RETAIN.trendRemarks -> RankStatus.RETAIN
            else -> RankStatus.NONE
        }

    val topUserId: String?
        get() = userId ?: fbId
}
