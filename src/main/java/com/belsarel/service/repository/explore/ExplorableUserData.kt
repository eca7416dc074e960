/*
 * Holds one user's id, names, follow flag, fbId, profile picture URL and optional campaign post
 * data.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.model.CampaignPostData

/**
 * Every property is a nullable var with a default, so an instance can be built with no arguments.
 */
data class ExplorableUserData(
    var id : Long? = 0L,
    var name: String? = "",
    var username: String? = "",
    var isFollowing : Boolean? = false,
    var fbId: String? = "",
    var profilePictureUrl: String? = "",
    var campaign : CampaignPostData? = null
)
