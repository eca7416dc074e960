/*
 * Wraps history metadata and payload, each defaulting to null when absent.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAdditionalHistoryResponse(
    val meta: GoldenGemAdditionalHistoryMeta? = null,
    val data: GoldenGemAdditionalHistoryData? = null
)
