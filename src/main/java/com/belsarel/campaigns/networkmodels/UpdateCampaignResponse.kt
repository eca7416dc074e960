/*
 * Response whose only field is nullable response metadata, with no default value.
 */
package com.belsarel.campaigns.networkmodels

data class UpdateCampaignResponse(
    val meta: ResponseMetaData?,
)
