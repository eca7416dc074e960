package com.belsarel.ultrarate.model

/**
 * A user as the ultra-rate cards show them: the sender or receiver of a rate. An anonymous sender
 * is shown without name or picture; a badge shows when [rank] isn't 0 and the badge isn't private.
 */
data class UltraRateUser(
    var userId: Long = 0,
    var username: String? = null,
    var image: String? = null,
    var isUserVerified: Boolean = false,
    var isMerchant: Boolean = false,
    var isFollowing: Boolean = false,
    var userFbId: String? = null,
    var isAnonymous: Boolean = false,
    var hasMoment: Boolean = false,
    var isBadgePrivate: Boolean = false,
    var rank: Int = 0
)
