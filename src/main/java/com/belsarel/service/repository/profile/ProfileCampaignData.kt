/*
 * Mutable holder for a profile's campaign details, with every field nullable and null by default.
 */
package com.belsarel.service.repository.profile

data class ProfileCampaignData(
    var id: String? = null,
    var rewardPerEngagement: Double? = null,
    var type: String? = null,
    var actionType: String? = null,
    var isRewarded: Boolean? = null
)
