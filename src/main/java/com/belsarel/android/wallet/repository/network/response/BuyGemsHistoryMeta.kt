/*
 * Data class whose fields are all nullable with defaults, so construction needs none of them.
 */
package com.belsarel.android.wallet.repository.network.response

/**
 * Counts default to 0 and hasNextPage to false; timestamp, statusCode and message default to null.
 */
data class BuyGemsHistoryMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null,
    val total: Int? = 0,
    val currentPage: Int? = 0,
    val totalPage: Int? = 0,
    val itemsPerPage: Int? = 0,
    val hasNextPage: Boolean? = false
)
