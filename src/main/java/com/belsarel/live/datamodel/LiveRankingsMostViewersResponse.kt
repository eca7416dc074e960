/*
 * Wraps most-viewers ranking data with its meta block; both default to null, so either may be
 * absent.
 */
package com.belsarel.live.datamodel

data class LiveRankingsMostViewersResponse(
    val meta: LiveRankingsMeta? = null,
    val data: LiveRankingsMostViewersData? = null
)
