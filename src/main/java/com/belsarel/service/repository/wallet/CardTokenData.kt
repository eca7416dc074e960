package com.belsarel.service.repository.wallet

/** The saved card's id after a token was added. */
data class CardTokenData(var id: String? = null)
