/*
 * Carries one nullable Double of estimated engagements, so callers must handle null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemEstimatedReachData(
    val estimatedEngagements: Double?
)
