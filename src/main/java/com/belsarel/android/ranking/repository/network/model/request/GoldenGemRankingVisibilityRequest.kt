/*
 * Carries a visibility flag and a ranking type string; both properties can be reassigned after
 * construction.
 */
package com.belsarel.android.ranking.repository.network.model.request

data class GoldenGemRankingVisibilityRequest(
    var isVisible: Boolean,
    var rankingType: String
)
