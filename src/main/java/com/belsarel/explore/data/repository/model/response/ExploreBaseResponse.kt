/*
 * Generic response wrapper: status fields, a payload of type T and optional paging meta, all
 * nullable.
 */
package com.belsarel.explore.data.repository.model.response

data class ExploreBaseResponse<T>(
    val message: String? = null,
    val status: Boolean? = null,
    val statusCode: String? = null,
    val hasMorePages: Boolean? = null,
    val data: T? = null,
    val meta: ExploreBaseMetaResponse? = null,
)
