/*
 * Read-only list row for one campaign, holding the display figures as strings alongside the full
 * Campaign object.
 */
package com.belsarel.campaigns.datamodel

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CampaignListItem(
    val id: String,
    val type: CampaignType,
    val status: CampaignStatus,
    val title: String,
    val budget: String,
    val estimatedReach: String,
    val remainingEngagement: String,
    val remainingPercent: Int,
    val notifyPercent: Int,
    val thumbnailUrl: String?,
    val totalReach: String?,
    val campaign: Campaign,
    val countryCode: String? = null,
    val remainingUserRewards: String?,
    val totalEngagements: String?,
    val totalViews: String?
) : Parcelable
