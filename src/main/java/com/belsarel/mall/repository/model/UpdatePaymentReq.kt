/*
 * Holds an order reference and a transaction number, each nullable, mapped by Moshi to the JSON
 * field names given in @Json.
 */
package com.belsarel.mall.repository.model

import com.squareup.moshi.Json

data class UpdatePaymentReq(
    @Json(name = "orderReferenceNumber")
    var orderReferenceNumber: String?,

    @Json(name = "gemTransactionNumber")
    var gemTransactionNumber: String?
)
