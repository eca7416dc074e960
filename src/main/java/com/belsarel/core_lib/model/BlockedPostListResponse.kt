/*
 * Wraps a page of blocked posts; every field is nullable, without defaults.
 */
package com.belsarel.core_lib.model

data class BlockedPostListResponse(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?,
    val hasMorePages: Boolean?,
    val data: List<BlockPostDataModel>?,
    val count: Int?,
)
