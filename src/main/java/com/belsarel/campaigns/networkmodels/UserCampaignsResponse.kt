/*
 * Pairs a campaigns payload with response metadata; either may be null.
 */
package com.belsarel.campaigns.networkmodels

data class UserCampaignsResponse(
    val meta: ResponseMetaData?,
    val data: Campaigns?
)
