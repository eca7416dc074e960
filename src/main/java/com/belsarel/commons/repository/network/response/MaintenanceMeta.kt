/*
 * Response metadata: timestamp, integer status code and message, each nullable, defaulting to
 * null.
 */
package com.belsarel.commons.repository.network.response

data class MaintenanceMeta(
        var timestamp: String? = null,
        var statusCode: Int? = null,
        var message: String? = null
)
