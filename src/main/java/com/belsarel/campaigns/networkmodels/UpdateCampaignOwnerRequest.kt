/*
 * Request payload whose only field is a nullable User for the campaign owner.
 */
package com.belsarel.campaigns.networkmodels

data class UpdateCampaignOwnerRequest(
    val campaignOwner: User? = null,
)
