/*
 * Holds an add-card-token reply: status, message, code, paging flag, count and token data.
 */
package com.belsarel.service.repository.wallet

/**
 * Every property has a default, so the class can be built with no arguments.
 */
data class AddCardTokenResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: CardTokenData?= CardTokenData(),
    var count: Int? = 0
)
