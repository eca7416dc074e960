/*
 * Paging and status metadata for a history response; every field is nullable and defaults to null.
 */
package com.belsarel.campaigns.networkmodels

data class GoldenGemAdditionalHistoryMeta(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val count: Int? = null,
    val hasNextPage: Boolean? = null
) {
    /**
     * True only when statusCode is 200, so a null code reads as false.
     */
    val status: Boolean
        get() = statusCode != null && statusCode == 200
}
