/*
 * Carries campaign posts with message, status and a hasMorePages flag; every field is nullable,
 * and data defaults to null.
 */
package com.belsarel.campaigns.networkmodels

import com.belsarel.campaigns.datamodel.CampaignPost

data class CampaignPostsResponse(
    val message:String?=null,
    val status:Boolean?=false,
    val statusCode:String?=null,
    val hasMorePages:Boolean?=false,
    val data: List<CampaignPost>?=null
)
