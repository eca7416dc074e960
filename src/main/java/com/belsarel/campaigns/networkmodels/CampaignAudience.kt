package com.belsarel.campaigns.networkmodels

/**
 * Data class representing the CampaignAudience
 */
data class CampaignAudience(
        val interest: List<Interest>?,
        val genders: List<Gender>,
        val ageRanges: List<AgeRange>,
        val location: Location?
)
