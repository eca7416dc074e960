/*
 * Wraps target user groups with status fields, and every field has a default value.
 */
package com.belsarel.campaigns.networkmodels

data class CampaignTargetUserGroupResponse(

    var message: String = "",

    var status: Boolean = false,

    var statusCode: String? = null,

    var hasMorePages: Boolean = false,

    var data: List<CampaignTargetUserGroup> = listOf()



)
