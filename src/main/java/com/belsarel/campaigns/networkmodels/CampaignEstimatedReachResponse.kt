package com.belsarel.campaigns.networkmodels

/**
 * Data Class representing the CampaignEstimatedReachResponse
 */
data class CampaignEstimatedReachResponse(
        val meta: ResponseMetaData?,
        var data: EstimatedReachData?
)
