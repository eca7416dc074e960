/*
 * Envelope parsed from an error body, with shortcuts into its meta and error parts.
 */
package com.belsarel.commons.repository.network.error

data class ErrorResponse(
        val meta: ApiErrorResponseMeta? = null,
        val error: ApiErrorResponse? = null
) {
    val errorCode: Int?
        get() = meta?.statusCode
    val errorMessage: String?
        get() = error?.message
    /**
     * Falls back to code when type is null or empty: type "" with code "E1" gives "E1", and both
     * null gives null.
     */
    val errorType: String?
        get() = if (error?.type.isNullOrEmpty())
            error?.code
        else
            error?.type
}
