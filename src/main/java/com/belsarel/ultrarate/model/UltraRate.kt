package com.belsarel.ultrarate.model

import common.GlobalValues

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

/**
 * Returns an instance of [UltraRatePlaque] converted from [UltraRate]
 */
fun UltraRate.toUltraRatePlaque(): UltraRatePlaque {
    // Only the post owner's id is known here (0 when missing). The receiver's name, image and
    // flags are left blank or false.
    return UltraRatePlaque(
        sender = this.toUltraRateUserSender(),
        reciever = UltraRateUser(
            userId = this.postOwnerId ?: 0,
            username = "",
            image = "",
            isMerchant = false,
            isFollowing = false,
            isUserVerified = false,
            isAnonymous = false
        ),
        diamondRating = this.ratingAmount ?: 0.0,
        gem = this.gemAmount ?: 0.0,
        createdAt = this.createdAt
    )
}

/**
 * Returns the sender of this rate as an [UltraRateUser], or the logged-in user when they sent it
 */
fun UltraRate.toUltraRateUserSender(): UltraRateUser? {
    val loggedInUser = GlobalValues.loginInfo.value()?.value()
    return if (this.userId != loggedInUser?.userId) {
        UltraRateUser(
            userId = this.userId ?: 0,
            username = this.username ?: "",
            image = this.profilePictureUrl ?: "",
            isUserVerified = this.isVerified ?: false,
            isMerchant = this.isMerchant ?: false,
            isFollowing = this.isFollowing ?: false,
            userFbId = this.fbId ?: "",
            isAnonymous = this.isAnonymous ?: false
        )
    } else {
        // The stored logged-in user is returned rather than one built from this rate's fields.
        // When both ids are null, this yields null.
        loggedInUser
    }
}

/**
 * Returns an instance of [UltraRateCommentReply] converted from [UltraRate]
 */
fun UltraRate.getFirstReply(postOwnerInfo: UltraRateUser): UltraRateCommentReply {
    // Uses let rather than ?.let, so a reply is always built. With no replies, its id, postId and
    // createdAt are null.
    return this.replies?.firstOrNull().let {
        UltraRateCommentReply(
            id = it?.id,
            postId = it?.postId,
            sendingUserInfo = postOwnerInfo,
            attachedRate = this.toUltraRatePlaque(),
            message = UltraRateCommentReply.Message.buildText(it?.message),
            createdAt = it?.createdAt
        )
    }
}

/**
 * Returns whether this [UltraRate] has at least one reply
 */
fun UltraRate.hasReply(): Boolean {
    return !this.replies.isNullOrEmpty()
}
