/*
 * Holds a reward list response; data defaults to null when no list is given.
 */
package com.belsarel.live.datamodel

data class LiveRankingsRewardResponse(
    val data: List<LiveRankingReward>? = null
)
