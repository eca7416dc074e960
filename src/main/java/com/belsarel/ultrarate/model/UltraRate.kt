package com.belsarel.ultrarate.model

/**
 * UltraRate data model, holding a rating entry and its nested replies.
 */
data class UltraRate(
    var id: String = "",
    var userId: Long? = null,
    var username: String? = null,
    var fullName: String? = null,
    var profilePictureUrl: String? = null,
    var isFollowing: Boolean? = null,
    var isMerchant: Boolean? = null,
    var fbId: String? = null,
    var isVerified: Boolean? = null,
    var postId: Long? = null,
    var postOwnerId: Long? = null,
    var parentCommentId: String? = null,
    var ratingAmount: Double? = null,
    var gemAmount: Double? = null,
    var isAnonymous: Boolean? = false,
    var message: String? = null,
    var attachment: String? = null,
    var createdAt: String? = null,
    var isAnimationViewed: Boolean = false,
    var replies: List<UltraRate>? = null
)
