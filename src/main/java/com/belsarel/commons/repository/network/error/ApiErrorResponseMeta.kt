/*
 * Metadata of an error body; statusCode feeds ErrorResponse.errorCode.
 */
package com.belsarel.commons.repository.network.error

data class ApiErrorResponseMeta(
        val timestamp: String? = null,
        val statusCode: Int? = null
)
