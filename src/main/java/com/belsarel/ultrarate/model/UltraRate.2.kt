package com.belsarel.ultrarate.model

import common.GlobalValues

/**
 * Returns an instance of [UltraRatePlaque] converted from [UltraRate]
 */
fun UltraRate.toUltraRatePlaque(): UltraRatePlaque {
    // Only the post owner's id is known here (0 when missing). The receiver's name, image and
    // flags are left blank or false.
    return UltraRatePlaque(
        sender = this.toUltraRateUserSender(),
        receiver = UltraRateUser(
            userId = this.postOwnerId ?: 0,
            username = "",
            image = "",
            isMerchant = false,
            isFollowing = false,
            isUserVerified = false,
            isAnonymous = false
        ),
        ratingAmount = this.ratingAmount ?: 0.0,
        gemAmount = this.gemAmount ?: 0.0,
        message = this.createdAt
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
            postId = it?.postOwnerId,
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
