/*
 * Pairs response metadata with one Campaign; either part may be null.
 */
package com.belsarel.campaigns.networkmodels

data class GetCampaignResponse(
    val meta: ResponseMetaData?,
    val data: Campaign?
)
