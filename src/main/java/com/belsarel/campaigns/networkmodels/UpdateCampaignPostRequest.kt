/*
 * Request payload whose only field is a nullable list of Post values.
 */
package com.belsarel.campaigns.networkmodels

data class UpdateCampaignPostRequest(
    val campaignPost: List<Post>? = null,
)
