/*
 * Holds one page of explorable-user results with status fields, and converts its entries into User
 * objects, substituting defaults for missing values.
 */
package com.belsarel.service.repository.explore

import com.belsarel.core_lib.model.CampaignPostData
import com.belsarel.core_lib.model.User

data class ExplorableUserResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: MutableList<ExplorableUserData>? = null
) {
    fun getUserDataModel(): MutableList<User> {
        // A null list yields an empty result instead of failing.
        val data = data ?: ArrayList()
        val users: MutableList<User> = ArrayList()
        for (neighborData in data) {
            val user = User()
            user.id = neighborData.id ?: 0
            user.fullName = neighborData.name ?: ""
            user.username = neighborData.username ?: ""
            user.isFollowing = neighborData.isFollowing ?: false
            user.fbId = neighborData.fbId ?: ""
            user.profilePictureUrl = neighborData.profilePictureUrl ?: ""
            // Unlike the other fields, campaign gets no default, so it can stay null.
            user.campaignSummary = neighborData.campaign
            users.add(user)
        }
        return users
    }
}
