/*
 * Trend texts that GoldenGemRanking.rankStatus matches exactly to pick a movement.
 */
package com.belsarel.android.ranking.ui.ranking.model

enum class RankStatus(val trendRemarks: String) {
    UP("increasing"),
    DOWN("decreasing"),
    RETAIN("same"),
    NONE("");
}
