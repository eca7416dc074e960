/*
 * Paging details for a response; every field is nullable and defaults to null.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreBaseMetaResponse(
    val hasNextPage: Boolean? = null,
    val pageIndex: Int? = null,
    val pageSize: Int? = null,
)
