/*
 * Status and paging metadata for a rate listing, where every field is nullable, so callers must
 * handle missing values.
 */
package com.belsarel.ultrarate.network.model.rate

data class UltraRateMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null,
    val total: Int? = null,
    val currentPage: Int? = null,
    val totalPage: Int? = null,
    val itemsPerPage: Int? = null,
    val hasNextPage: Boolean? = null
)
