/*
 * Holds one reward entry's gem amount, 0 when the constructor gets none.
 */
package com.belsarel.service.live_rankings

data class LiveRankingsRewardsData(
    val gemReward:Int? = 0
)
