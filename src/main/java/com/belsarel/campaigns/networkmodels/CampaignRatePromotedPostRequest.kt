/*
 * Mutable fields for rating a post in a campaign, with device details; postId and rate default to
 * zero, the rest to null.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.commons.model.UserDevice

data class CampaignRatePromotedPostRequest(
   var postId:Long = 0,
   var rate:Int = 0,
   var userid:Long? = null,
   var campaignId:String? = null,
   var campaignType:String? = null,
   var device: UserDevice? = null
)
