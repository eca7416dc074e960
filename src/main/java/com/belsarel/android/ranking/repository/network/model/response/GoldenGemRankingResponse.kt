/*
 * Pairs GoldenGemRankingMeta with GoldenGemRankingData; both are reassignable and default to null.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class GoldenGemRankingResponse(
    var meta: GoldenGemRankingMeta? = null,
    var data: GoldenGemRankingData? = null
)
