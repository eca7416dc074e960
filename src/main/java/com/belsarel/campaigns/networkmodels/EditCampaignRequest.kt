/*
 * Bundles a UserDevice with a campaign's id, text, status, targeting limits and post ids into one
 * immutable record.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

/**
 * No property has a default, so callers pass every value, using null where absent; dates stay
 * strings.
 */
data class EditCampaignRequest(
    val device: UserDevice?,
    val id: String?,
    val title: String?,
    val content: String?,
    val section: String?,
    val type: String?,
    val status:String?,
    val isPrivate: Boolean?,
    val createdAt: String?,
    val targetGenderIds: String?,
    val targetInterestIds: List<Long>?,
    val targetBudget: Long?,
    val targetEstimatedReach: Long?,
    val targetStart: String?,
    val targetEnd: String?,
    val targetDuration: Int?,
    val targetMaxRewards: Double?,
    val targetLocations: List<Location>?,
    val targetUsersFollower: List<User>?,
    val isDeliverAsap: Boolean?,
    val postIds:List<Long>?,
    val maxPostToReward:Int?
)
