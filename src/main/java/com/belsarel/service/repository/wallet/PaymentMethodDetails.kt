/*
 * Mutable holder pairing optional card data with an optional type string.
 */
package com.belsarel.service.repository.wallet

/**
 * Card defaults to a new CardData instance, type to null.
 */
data class PaymentMethodDetails(
    var card: CardData? = CardData(),
    var type: String? = null
)
