/*
 * Pairs response metadata with the returned Campaign; either may be null.
 */
package com.belsarel.campaigns.networkmodels

data class AddCampaignResponse(
    val meta: ResponseMetaData?,
    val data: Campaign?
)
