package com.belsarel.service.repository.wallet

/** Saves a card the provider tokenised. */
data class AddCardTokenData(var token: String? = null)
