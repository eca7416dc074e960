/*
 * Describes a response's status and paging; every field is nullable, so any missing value stays
 * null.
 */
package com.belsarel.android.ranking.repository.network.model.response

data class TopUltraRatersMeta(
    val timestamp: String?,
    val statusCode: Int?,
    val message: String?,
    val total: Int?,
    val currentPage: Int?,
    val totalPage: Int?,
    val itemsPerPage: Int?,
    val hasNextPage: Boolean?,
)
