/*
 * Bundles the inputs for an estimated-reach request, and every field accepts null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemEstimatedReachRequest(
    val id: String? = null,
    val budget: Double?,
    val rewardPerEngagement: Double?,
    val audienceType: String?,
    val targetUserGroup: TargetUserGroupRequest?,
    val targetUsernames: List<String>?,
    val type: String?,
    val poster: String?,
    val targetPostTags: List<String>?,
    val forFollowersOnly: Boolean?
)
