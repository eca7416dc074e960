/*
 * Wraps visibility meta and data, both null by default; only data can be reassigned.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class GoldenGemRankingVisibilityResponse(
    val meta: GoldenGemRankingVisibilityMeta? = null,
    var data: GoldenGemRankingVisibilityData? = null
)
