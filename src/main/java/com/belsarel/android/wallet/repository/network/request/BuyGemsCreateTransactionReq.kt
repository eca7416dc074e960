/*
 * Holds the fields of one transaction-creation request; every property is mutable, nullable and
 * defaults to null.
 */
package com.belsarel.android.wallet.repository.network.request

/**
 * Generated equals and copy cover all seven properties.
 */
data class BuyGemsCreateTransactionReq(
    var ticketId: String? = null,
    var username: String? = null,
    var phoneNumber: String? = null,
    var paymentOptionId: String? = null,
    var amount: Double? = null,
    var withProofOfPayment: Boolean? = null,
    var proofOfPaymentReferenceId: String? =null
)
