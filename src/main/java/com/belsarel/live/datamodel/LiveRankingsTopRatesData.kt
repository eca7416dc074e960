/*
 * Describes one top-rates ranking cycle. It fills in the properties of BaseLiveRankingsData with
 * LiveRankingTopRatesUser entries, and nextCycle nests another instance of this same type.
 */
package com.belsarel.live.datamodel

import com.squareup.moshi.Json

data class LiveRankingsTopRatesData(
        override val cycleId: String?,
        override val cycle: Int = 0,
        @Json(name = "cycleStatus") override val cycleStatusText: String?,
        override val cycleTitle: String?,
        override val resetOn: String?,
        override val updateOn: String?,
        override val cycleStartAt: String?,
        override val cycleEndAt: String?,
        override val previousCycleId: String?,
        override val nextCycle: LiveRankingsTopRatesData?,
        override val leaders: List<LiveRankingTopRatesUser>? = null,
        override val currentUser: LiveRankingTopRatesUser? = null
) : BaseLiveRankingsData<LiveRankingTopRatesUser>()
