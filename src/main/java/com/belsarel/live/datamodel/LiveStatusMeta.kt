/*
 * Carries a response's status code and timestamp; either may be null.
 */
package com.belsarel.live.datamodel

data class LiveStatusMeta(
    val statusCode: Int?,
    val timestamp: String?
)
