/*
 * Request body for creating a GoldenGem campaign, covering budget, reward, audience targeting,
 * tags, scheduling and posts.
 */
package com.belsarel.campaigns.networkmodels

/**
 * Only poster, forFollowersOnly and goldId have defaults; every other field must be passed
 * explicitly, even as null.
 */
data class GoldenGemCreateRequest(
    val budget: Double?,
    val rewardPerEngagement: Double?,
    val audienceType: String?,
    val targetUserGroup: TargetUserGroupRequest?,
    val targetUsernames: List<String>?,
    val type: String?,
    val poster: String? = null,
    val targetPostTags: List<String>?,
    val forFollowersOnly: Boolean? = null,
    val title: String?,
    val actionType: String?,
    val startAsap: Boolean?,
    val startAt: String?,
    val isNewSection: Boolean?,
    val notifyRemainingEngagementPercentage: Int?,
    val postIds: List<String>?,
    val goldId: String? = null
)
