/*
 * Mutable data holder for two nullable reference strings, both defaulting to null.
 */
package com.belsarel.mall.repository.network.model.req

data class DigitalUpdatePaymentReq(
    var orderReferenceNumber : String? = null,
    var gemTransactionNumber : String? = null
)
