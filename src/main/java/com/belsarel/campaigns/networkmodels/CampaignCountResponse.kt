package com.belsarel.campaigns.networkmodels

/**
 * Data Class representing the CampaignCountResponse
 */
data class CampaignCountResponse(
        var message: String = "",
        var status: Boolean = false,
        var statusCode: String? = null,
        var data: Int? = 0
)
