/*
 * Campaign record of mutable nullable fields; id and numbers default to null, strings to empty,
 * flags to false.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreCampaignResponse (

    var id: String? = null,
    var type: String? = "",
    var actionType: String? = "",
    var rewardPerEngagement: Double? = null,
    var isRewarded: Boolean? = false,
    var incentivizedFollow: Boolean? = false,
    var expiryMinutes: Int? = null

)
