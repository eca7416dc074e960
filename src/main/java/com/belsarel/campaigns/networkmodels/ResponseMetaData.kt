/*
 * Carries the status and paging data of a response; status is true only when statusCode is exactly
 * 200.
 */
package com.belsarel.campaigns.networkmodels

data class ResponseMetaData(
    val message: String?,
    val statusCode: Int?,
    val hasNextPage: Boolean?,
    val total: Int?,
    val limit: Int?,
    val currentPage: Int?,
    val totalPage: Int?,
) {
    val status: Boolean
        get() = statusCode != null && statusCode == 200
}
