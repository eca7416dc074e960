package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.Gender

/**
 * Data Class respsenting the CampaignGendersResponse
 */
data class CampaignGendersResponse(
        var message: String = "",
        var status: Boolean = false,
        var statusCode: String? = null,
        var data: List<Gender> = emptyList()
)
