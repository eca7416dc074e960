/*
 * Status and paging fields of a ranking response, all nullable, so any may be missing.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class GoldenGemRankingMeta(
    val timestamp: String?,
    val statusCode: Int?,
    val message: String?,
    val total: Int?,
    val currentPage: Int?,
    val totalPage: Int?,
    val itemsPerPage: Int?,
    val hasNextPage: Boolean?
)
