/*
 * Pairs response metadata with a GoldenGem list; both must be passed, either may be null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemCampaignsListResponse(
    val meta: ResponseMetaData?,
    val data: List<GoldenGem>?
)
