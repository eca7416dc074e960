/*
 * Top-ratings ranking entry exposing its user via LiveRankingUserData; numeric fields default to
 * 0.
 */
package com.belsarel.live.datamodel

data class LiveRankingTopRatesUser(
    override val user: LiveRankingsUser? = null,

    val trendRemarks: String? = null,
    val currentRank: Int? = 0,
    val ratingAmount: Long? = 0,
    val gemReward: Int? = 0,
    val badgeRank: Int? = 0,

) : LiveRankingUserData
