/*
 * Carries a card-deletion reply with status, message, paging flag, payload and count.
 */
package com.belsarel.service.repository.wallet

/**
 * Every field has a default, so a no-argument instance is valid.
 */
data class CardDeleteDataResponse(
    var message: String? = "",
    var status: Boolean? = false,
    var statusCode: String? = "",
    var hasMorePages: Boolean? = false,
    var data: CardDeleteData? = CardDeleteData(),
    var count: Int? = 0
)
