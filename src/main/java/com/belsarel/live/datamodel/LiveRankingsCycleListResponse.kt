/*
 * Response wrapper for ranking cycles; the list is null by default.
 */
package com.belsarel.live.datamodel

data class LiveRankingsCycleListResponse(

    val data: List<RankingCycle>? = null

)
