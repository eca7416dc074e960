/*
 * Holds one customer payment record as mutable fields, each with a default, so it can be built
 * empty and filled in afterwards.
 */
package com.belsarel.service.repository.wallet

/**
 * Nested outcome and method details default to new instances rather than null, though both types
 * still accept null.
 */
data class CustomerAccountData(
    var id: String? = null,
    var amount: Int = 0,
    var amountRefunded: Int = 0,
    var captured: Boolean = false,
    var currency: String? = "",
    var description: String? = "",
    var paid: Boolean = false,
    var paymentIntent: String? = null,
    var paymentMethod: String? = null,
    var outcome: OutComeData? = OutComeData(),
    var paymentMethodDetails: PaymentMethodDetails? = PaymentMethodDetails(),
    var errorMessage: String? = null,
    var status: String? = "",
    var apiStatus: Boolean = false
)
