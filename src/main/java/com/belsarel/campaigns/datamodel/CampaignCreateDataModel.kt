/*
 * Mutable form state for a new campaign, grouping basic details, audience, budget, duration and
 * posting limits.
 */
package com.belsarel.campaigns.datamodel

/**
 * Only audience lacks a default and must be passed; id starts at -1, estimatedReach at 1.
 */
data class CampaignCreateDataModel(
    var id: Long = -1,
    var basicDetails: CampaignBasicDetails = CampaignBasicDetails(),
    var audience: CampaignAudience,
    var budget: CampaignBudget = CampaignBudget(),
    var duration: CampaignDuration = CampaignDuration(),
    var maxPostsPerUser: Int = 1,
    var followersOnly: Boolean = false,
    var estimatedReach: Long = 1
)
