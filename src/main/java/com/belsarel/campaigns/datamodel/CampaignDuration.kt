/*
 * Mutable start date plus an integer duration for a campaign.
 */
package com.belsarel.campaigns.datamodel

import java.util.Date

/**
 * startDate defaults to the construction moment and duration to 0.
 */
data class CampaignDuration(
    var startDate: Date = Date(),
    var duration: Int = 0
)
