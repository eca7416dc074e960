/*
 * Pairs a nullable FollowerRank leader list with a nullable refresh-time string.
 */
package com.belsarel.android.ranking.repository.network.model.response

import com.belsarel.android.ranking.model.FollowerRank

data class GetTopFollowedResData(
    val leaders: List<FollowerRank>?,
    val nextTimeOfRefresh: String?
)
