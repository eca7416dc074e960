/*
 * Holds one estimated-reach result, and every field is nullable, so readers must handle absent
 * values.
 */
package com.belsarel.campaigns.networkmodels

data class EstimatedReachData(
    val title: String?,
    val type: String?,
    val budget: Long?,
    val actionReward: Double?,
    val estimatedReach: Double?
)
