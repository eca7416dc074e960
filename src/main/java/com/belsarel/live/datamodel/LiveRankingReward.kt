/*
 * Reward for one rank type; e.g. topGemReward 1234567 displays as 1,234,567.
 */
package com.belsarel.live.datamodel

import java.text.DecimalFormat
import common.LiveRankType

data class LiveRankingReward(
    val rankType: String? = null,
    val topGemReward: Long? = null
) {
    fun topGemRewardDisplay(): String? = topGemReward?.let { DecimalFormat("#,###").format(it) }
    /**
     * Unknown names make valueOf throw IllegalArgumentException.
     */
    val rankTypeEnum: LiveRankType? get() = rankType?.let { LiveRankType.valueOf(it) }
}
