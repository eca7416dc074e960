/*
 * Carries the fields of a golden gem edit request. Every property is a nullable var that defaults
 * to null, so a caller can create it empty and set only the fields it needs.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

data class EditGoldenGemRequest(
    var device: UserDevice? = null,
    var id: String? = null,
    var budget: Long? = null,
    var rewardPerEngagement: Double? = null,
    var title: String? = null,
    var type: String? = null,
    var actionType: String? = null,
    var notifyRemainingEngagementPercentage: Int? = null,
    var startAsap: Boolean? = null,
    var startAt: String? = null,
    var poster: String? = null,
    var isNewSection: Boolean? = null,
    var newSectionTitle: String? = null,
    var postIds: List<String>? = null,
    var targetPostTags: List<String>? = null,
    var forFollowersOnly: Boolean? = null,
    var audienceType: String? = null,
    var targetUserGroup: TargetUserGroupRequest? = null,
    var targetUsernames: List<String>? = null,
    var targetUserIds: List<String>? = null
)
