/*
 * Holds the reply to a campaign edit: response metadata plus the campaign, both nullable.
 */
package com.belsarel.campaigns.networkmodels

data class EditCampaignResponse(
    val meta: ResponseMetaData?,
    val data: Campaign?
)
