/*
 * Holds target users with status fields, with fields that match CampaignSuggestedUsers exactly.
 */
package com.belsarel.campaigns.networkmodels

data class CampaignUsersByTargetUserGroupResponse(

    var message: String = "",

    var status: Boolean = false,

    var statusCode: String? = null,

    var hasMorePages: Boolean = false,

    var data: List<CampaignTargetUser> = listOf()


)
