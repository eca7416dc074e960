package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.CampaignPost
import com.belsarel.campaigns.datamodel.User

/**
 * Every property is nullable and defaults to null, so a caller can build an instance with named
 * arguments that set only the fields it has, and any field left out stays null rather than zero or
 * empty. Being a data class, it gets equals, hashCode, toString and copy from all these
 * constructor properties, so copy can change a few fields while keeping the rest. Equality also
 * depends on how TargetUserGroupRequest, StatusRemarks, CampaignPost and User define equals.
 */
data class GoldenGemRequest(
    val id: String? = null,
    val budget: Double? = null,
    val rewardPerEngagement: Double? = null,
    val estimatedEngagements: Double? = null,
    val remainingEngagements: Double? = null,
    val remainingEngagementPercentage: Double? = null,
    val notifyRemainingEngagementPercentage: Int? = null,
    val title: String? = null,
    val thumbnailUrl: String? = null,
    val type: String? = null,
    val actionType: String? = null,
    val status: String? = null,
    val adCredits: Double? = null,
    val gemAmount : Double? = null,
    val startAsap: Boolean? = null,
    val startAt: String? = null,
    val endAt: String? = null,
    val poster: String? = null,
    val isNewSection: Boolean? = null,
    val newSectionTitle: String? = null,
    val postIds: List<String>? = null,
    val targetPostTags: List<String>? = null,
    val forFollowersOnly: Boolean? = null,
    val audienceType: String? = null,
    val targetUserGroup: TargetUserGroupRequest? = null,
    val targetUsernames: List<String>? = null,
    val remainingUserRewards: Float? = null,
    val totalEngagements: Long? = null,
    val totalViews: Long? = null,
    val totalImpressions: Long? = null,
    val totalGemSpent: Double? = null,
    val profilePosts: List<CampaignPost>? = null,
    val targetUsers: List<User>? = null,
    val minTopUp: Long? = null,
    val statusRemarks: StatusRemarks? = null,
    val goldId: String? = null,
    val walletCountryCode: String? = null,
)
