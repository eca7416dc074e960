/*
 * Models an explore user with profile data, follow and merchant flags, social details and a
 * campaign; every property has a default, mostly empty or false.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreUserResponse(
    var id: Long? = 0,
    var fullName: String? = "",
    var isFollowing: Boolean? = false,
    var isMerchant: Boolean? = false,
    var isVerified: Boolean? = false,
    var profilePictureUrl: String? = "",
    var social: ExploreUserSocialResponse? = null,
    var fbId: String? = "",
    var username: String? = "",
    var userName: String? = "",
    var campaign: ExploreCampaignResponse? = null,
)
