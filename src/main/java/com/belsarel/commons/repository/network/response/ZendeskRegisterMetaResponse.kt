/*
 * Read-only metadata: timestamp, integer status code and message, each nullable and null by
 * default.
 */
package com.belsarel.commons.repository.network.response

data class ZendeskRegisterMetaResponse(
    val timestamp: String? = null,
    val statusCode: Int? = null,
    val message: String? = null
)
