/*
 * Groups an optional total budget entry with an optional list of transaction entries.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAdditionalHistoryData(
    val total: GoldenGemAdditionalBudgetData? = null,
    val transactions: List<GoldenGemAdditionalBudgetData>? = null,
)
