/*
 * Error categories; toApiErrorResponse stores the network ones' names as ApiErrorResponse.type.
 */
package com.belsarel.commons.repository.network.error

enum class ErrorType {
    TOKEN_EXPIRED,
    INSUFFICIENT_GEMS,
    NETWORK_ERROR,
    NETWORK_TIMED_OUT_ERROR
}
