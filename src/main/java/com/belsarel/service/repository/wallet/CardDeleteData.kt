package com.belsarel.service.repository.wallet

/** The removed card's id. */
data class CardDeleteData(var id: String? = null)
