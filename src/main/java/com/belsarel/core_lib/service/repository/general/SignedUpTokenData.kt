/*
 * Holds an optional signed token string, null unless one is set.
 */
package com.belsarel.core_lib.service.repository.general

data class SignedUpTokenData(
    var signedToken: String? = null
)
