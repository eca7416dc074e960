package com.belsarel.campaigns.datamodel

/**
 * The budget a campaign is charged before scaling.
 */
data class CampaignBudget(
    var totalBudget: Long = 0,
    var gemsPerRating: Double = 0.0
) {

    /**
     * The total budget scaled by 0.6.
     */
    val computedTotalBudget: Double
        get() = totalBudget * 0.6
}
