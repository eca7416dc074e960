/*
 * All fields are nullable; statusCode is a String here, not an Int as in GoldenGemRankingMeta.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class IsGlobalRankingEnableRes(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?,
    val hasMorePages: Boolean?,
    val count: Int?
)
