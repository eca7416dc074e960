/*
 * Mutable reply status fields that all default to null, which allows no-argument construction.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemFollowRewardMeta(
    var message: String? = null,
    var status: Boolean? = null,
    var statusCode: Int? = null
)
