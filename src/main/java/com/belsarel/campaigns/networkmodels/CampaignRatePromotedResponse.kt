/*
 * Wraps a rating outcome as message, status, status code and optional reward data.
 */
package com.belsarel.campaigns.networkmodels

data class CampaignRatePromotedResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode:String?= null,
    var data:CampaignRewardResponseData?=null
)
