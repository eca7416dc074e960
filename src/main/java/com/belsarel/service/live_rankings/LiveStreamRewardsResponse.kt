/*
 * Pairs the rewards metadata with a list of reward entries; both may be null.
 */
package com.belsarel.service.live_rankings

data class LiveStreamRewardsResponse(
    val meta: LiveRankingsRewardsMeta? = null,
    val data:List<LiveRankingsRewardsData>? = null
)
