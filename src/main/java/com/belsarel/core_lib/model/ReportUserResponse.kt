/*
 * Holds the fields of a response to a user report, all nullable.
 */
package com.belsarel.core_lib.model

data class ReportUserResponse(
    val message: String?,
    val status: Boolean?,
    val statusCode: String?,
    val hasMorePage: Boolean?,
    val count: Int?
)
