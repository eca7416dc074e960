/*
 * Groups a device, campaign id, group and user id into one mutable request body, all nullable.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

/**
 * campaignId defaults to an empty string, while the other three fields default to null.
 */
data class CampaignFollowPromotedUserRequest(
    var device   : UserDevice? = null,
    var campaignId       : String?              = "",
    var group            : String?              = null,
    var userId           : Long?            = null
)
