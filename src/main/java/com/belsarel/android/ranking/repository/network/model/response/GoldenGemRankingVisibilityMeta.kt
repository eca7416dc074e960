/*
 * Timestamp, status code and message of a visibility response, each possibly null.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class GoldenGemRankingVisibilityMeta(
    val timestamp: String?,
    val statusCode: Int?,
    val message: String?
)
