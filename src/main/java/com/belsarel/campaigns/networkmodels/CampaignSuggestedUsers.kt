/*
 * A list of suggested target users with status fields; every field has a default value.
 */
package com.belsarel.campaigns.networkmodels

data class CampaignSuggestedUsers(

    var message: String = "",

	var status: Boolean = false,

	var statusCode: String? = null,

	var hasMorePages: Boolean = false,

    var data: List<CampaignTargetUser> = listOf()


)
