/*
 * Holds the GoldenGemRanking leaders, a separate user entry and an update-time string; all default
 * to null, so an empty constructor call works.
 */
package com.belsarel.android.ranking.repository.network.model.response

import com.belsarel.android.ranking.ui.ranking.model.GoldenGemRanking

data class GoldenGemRankingData(
    var leaders: List<GoldenGemRanking>? = null,
    var user: GoldenGemRanking? = null,
    var nextUpdateTime: String? = null
)
