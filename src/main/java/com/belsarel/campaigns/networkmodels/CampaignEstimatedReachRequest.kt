package com.belsarel.campaigns.networkmodels

/**
 * Data class representing the CampaignEstimatedReachRequest
 */
data class CampaignEstimatedReachRequest(
        val userId: Long? = null,
        val title: String?,
        val content: String?,
        val isNewSection: Boolean? = null,
        val section: String?,
        val audienceType: String?,
        val type: String?,
        val isPrivate: Boolean?,
        val budget: Long?,
        val actionReward: Double?,
        var targetUserIds : Array<String>? = null
)
