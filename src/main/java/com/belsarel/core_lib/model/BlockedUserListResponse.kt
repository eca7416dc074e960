/*
 * Holds one page of blocked users returned by the server, with paging and status fields.
 */
package com.belsarel.core_lib.model

data class BlockedUserListResponse(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?,
    val hasMorePages: Boolean?,
    val data: List<User>?,
    val count: Int?
)
