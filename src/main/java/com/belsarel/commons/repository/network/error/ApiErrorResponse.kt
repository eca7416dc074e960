/*
 * Error details from an error body; every field is nullable, so partial JSON still maps.
 */
package com.belsarel.commons.repository.network.error

data class ApiErrorResponse(
        val message: String? = null,
        val fields: InsufficientGemsFields? = null,
        val type: String? = null,
        val code: String? = null
)
