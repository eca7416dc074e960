/*
 * Models one most-viewers ranking cycle for Moshi parsing, filling the generic base with the
 * top-views user type for both the leaders list and the current user.
 */
package com.belsarel.live.datamodel

import com.squareup.moshi.Json

/**
 * The JSON key cycleStatus fills cycleStatusText, and nextCycle nests this same type, so a cycle
 * can carry the one after it.
 */
data class LiveRankingsMostViewersData(
    override val cycleId: String?,
    override val cycle: Int = 0,
    @Json(name = "cycleStatus") override val cycleStatusText: String?,
    override val cycleTitle: String?,
    override val resetOn: String?,
    override val updateOn: String?,
    override val cycleStartAt: String?,
    override val cycleEndAt: String?,
    override val previousCycleId: String?,
    override val nextCycle: LiveRankingsMostViewersData?,
    override val leaders: List<LiveRankingTopViewsUser>? = null,
    override val currentUser: LiveRankingTopViewsUser? = null
) : BaseLiveRankingsData<LiveRankingTopViewsUser>()
