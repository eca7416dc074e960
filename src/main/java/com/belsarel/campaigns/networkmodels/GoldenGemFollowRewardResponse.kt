/*
 * Combines follow-reward metadata and data, both mutable and null until set.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemFollowRewardResponse(
    var meta: GoldenGemFollowRewardMeta? = null,
    var data: GoldenGemFollowRewardData? = null
)
