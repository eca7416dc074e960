/*
 * Status and paging metadata for ranking responses; fields default to 0, null or false.
 */
package com.belsarel.live.datamodel

data class LiveRankingsMeta(

    val statusCode: Int? = 0,
    val message: String? = null,
    val totalPage: Int? = 0,
    val itemsPerPage: Int? = 0,
    val hasNextPage: Boolean? = false

) {
    companion object {
        const val STATUS_OK = 200
    }
}
