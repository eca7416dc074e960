/*
 * Pairs the GemRank leader list with a refresh-time string; both fields are non-nullable.
 */
package com.belsarel.android.ranking.repository.network.model

import com.belsarel.android.ranking.model.GemRank

data class GetTopGemsGlobalResData(
    val leaders: List<GemRank>,
    val nextTimeOfRefresh: String
)
