/*
 * Combines budget metadata with one budget entry; both default to null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAdditionalBudgetResponse(
    val meta: GoldenGemAdditionalBudgetMeta? = null,
    val data: GoldenGemAdditionalBudgetData? = null
)
