package com.belsarel.service.repository.wallet

/** The card a charge was paid with. */
data class CardData(var brand: String? = null, var last4: String? = null)
