/*
 * Holds a nullable status code and message, defaulting to zero and empty.
 */
package com.belsarel.live.datamodel

data class ReportMeta(
    val statusCode: Int? = 0,
    val message: String? = ""
)
