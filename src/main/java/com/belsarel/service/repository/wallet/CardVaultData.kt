package com.belsarel.service.repository.wallet

/** Names a saved card (its payment method id) to remove. */
data class CardVaultData(var device: String? = null, var paymentMethodId: String? = null)
