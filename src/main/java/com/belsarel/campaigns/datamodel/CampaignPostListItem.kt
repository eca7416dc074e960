/*
 * Holds the display values for one campaign post list row.
 */
package com.belsarel.campaigns.datamodel

data class CampaignPostListItem(
    val campaignStatus: CampaignStatus,
    val thumbnailUrl: String,
    val title: String,
    val reach: String,
    val rates: String
)
