/*
 * Holds an owner's profile; only id is required, and the other fields default to false, empty text
 * or null.
 */
package com.belsarel.campaigns.datamodel

data class CampaignOwner(
    var id: Long,
    var isVerified: Boolean = false,
    var isMerchant: Boolean = false,
    var isFollowing: Boolean = false,
    var username: String = "",
    var fullName: String = "",
    var profilePictureUrl: String = "",
    var moments: Any? = null,
    var social: SocialInfo? = null
)
