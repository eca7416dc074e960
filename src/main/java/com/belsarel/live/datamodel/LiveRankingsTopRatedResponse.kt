/*
 * Pairs top-rated ranking data with its meta block; both default to null, so either may be absent.
 */
package com.belsarel.live.datamodel

data class LiveRankingsTopRatedResponse(
    val meta: LiveRankingsMeta? = null,
    val data: LiveRankingsTopRatesData? = null
)
